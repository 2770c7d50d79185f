/*
 * Wires AutResultActivity's view fields to the views in its layout, attaches click handlers, and
 * later clears those fields. bind looks up each id with findRequiredView, which throws if the view
 * is absent and names the quoted field in the message. It then casts the view to the field's type
 * and stores it on the target. unbind sets the same fields back to null. bind must run before the
 * activity reads any of these fields, and after unbind they are null again.
 */
package com.telbevo.probus.view.activity;

import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class AutResultActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.AutResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView call must stay directly after the
    // findRequiredView that fetched its view.
    View view;
    view = finder.findRequiredView(source, R.id.vehicle_name, "field 'resultName'");
    target.resultName = finder.<TextView>castView(view, R.id.vehicle_name, "field 'resultName'");
    view = finder.findRequiredView(source, R.id.vehicle_phone, "field 'resultPhone'");
    target.resultPhone = finder.<TextView>castView(view, R.id.vehicle_phone, "field 'resultPhone'");
    view = finder.findRequiredView(source, R.id.vehicle_plate, "field 'resultPlate'");
    target.resultPlate = finder.<TextView>castView(view, R.id.vehicle_plate, "field 'resultPlate'");
    view = finder.findRequiredView(source, R.id.result_msg, "field 'resultMsg'");
    target.resultMsg = finder.<TextView>castView(view, R.id.result_msg, "field 'resultMsg'");
    // The description names onViewClicked twice because the handler below calls both overloads for
    // this button.
    view = finder.findRequiredView(source, R.id.result_reAut, "field 'resultReAut', method 'onViewClicked', and method 'onViewClicked'");
    target.resultReAut = finder.<Button>castView(view, R.id.result_reAut, "field 'resultReAut'");
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so rapid repeat taps on the button count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload runs first, then the View overload, which switches on p0's id,
        // here result_reAut.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_status_img, "field 'resultStatusImg'");
    target.resultStatusImg = finder.<ImageView>castView(view, R.id.result_status_img, "field 'resultStatusImg'");
    view = finder.findRequiredView(source, R.id.result_positive_img, "field 'resultPositiveImg' and method 'onViewClicked'");
    target.resultPositiveImg = finder.<ImageView>castView(view, R.id.result_positive_img, "field 'resultPositiveImg'");
    // The handler passes the tapped view on, so onViewClicked(View) sees result_positive_img and
    // opens the front photo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_negative_img, "field 'resultNegativeImg' and method 'onViewClicked'");
    target.resultNegativeImg = finder.<ImageView>castView(view, R.id.result_negative_img, "field 'resultNegativeImg'");
    // This listener is set the same way as the one above; the id result_negative_img makes
    // onViewClicked(View) choose the back photo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_gender, "field 'resultGender'");
    target.resultGender = finder.<TextView>castView(view, R.id.result_gender, "field 'resultGender'");
    view = finder.findRequiredView(source, R.id.result_birth, "field 'resultBirth'");
    target.resultBirth = finder.<TextView>castView(view, R.id.result_birth, "field 'resultBirth'");
    view = finder.findRequiredView(source, R.id.result_license_type, "field 'resultLicenseType'");
    target.resultLicenseType = finder.<TextView>castView(view, R.id.result_license_type, "field 'resultLicenseType'");
    view = finder.findRequiredView(source, R.id.result_initial_date, "field 'resultInitialDate'");
    target.resultInitialDate = finder.<TextView>castView(view, R.id.result_initial_date, "field 'resultInitialDate'");
    // driverGroup and vehicleGroup are ConstraintLayout Groups, so the activity shows a whole set
    // of rows by setting one visibility.
    view = finder.findRequiredView(source, R.id.driver_group, "field 'driverGroup'");
    target.driverGroup = finder.<Group>castView(view, R.id.driver_group, "field 'driverGroup'");
    view = finder.findRequiredView(source, R.id.vehicle_group, "field 'vehicleGroup'");
    target.vehicleGroup = finder.<Group>castView(view, R.id.vehicle_group, "field 'vehicleGroup'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same fourteen fields that bind assigned, so a field added to bind needs a
    // matching line here. The click listeners remain set on the views.
    target.resultName = null;
    target.resultPhone = null;
    target.resultPlate = null;
    target.resultMsg = null;
    target.resultReAut = null;
    target.resultStatusImg = null;
    target.resultPositiveImg = null;
    target.resultNegativeImg = null;
    target.resultGender = null;
    target.resultBirth = null;
    target.resultLicenseType = null;
    target.resultInitialDate = null;
    target.driverGroup = null;
    target.vehicleGroup = null;
  }
}
