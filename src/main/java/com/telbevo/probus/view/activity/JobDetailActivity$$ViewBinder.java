/*
 * Wires JobDetailActivity's view fields to the views of its layout and routes clicks on three of
 * those views back to the activity. bind looks up each view by resource id in source, casts it to
 * the field's declared type and stores it on target. unbind later clears the same nineteen fields.
 * Every lookup is required, so bind can only succeed once the layout holding all these ids is in
 * place, and unbind is meant to follow a completed bind.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class JobDetailActivity$$ViewBinder<T extends JobDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so for the clickable views it still references
    // the same view object when the listener is attached after the cast.
    View view;
    // findRequiredView fails with an error that includes the quoted description if the id is
    // absent from source, so a layout missing any one of these ids stops binding at that point.
    // castView then converts the view to the field's type, for example an ImageView for
    // detail_status.
    view = finder.findRequiredView(source, R.id.detail_create_time, "field 'detailCreateTime'");
    target.detailCreateTime = finder.castView(view, R.id.detail_create_time, "field 'detailCreateTime'");
    view = finder.findRequiredView(source, R.id.detail_status, "field 'detailStatus'");
    target.detailStatus = finder.castView(view, R.id.detail_status, "field 'detailStatus'");
    view = finder.findRequiredView(source, R.id.detail_avatar, "field 'detailAvatar'");
    target.detailAvatar = finder.castView(view, R.id.detail_avatar, "field 'detailAvatar'");
    view = finder.findRequiredView(source, R.id.detail_from, "field 'detailFrom'");
    target.detailFrom = finder.castView(view, R.id.detail_from, "field 'detailFrom'");
    view = finder.findRequiredView(source, R.id.detail_city, "field 'detailCity'");
    target.detailCity = finder.castView(view, R.id.detail_city, "field 'detailCity'");
    view = finder.findRequiredView(source, R.id.detail_license_type, "field 'detailLicenseType'");
    target.detailLicenseType = finder.castView(view, R.id.detail_license_type, "field 'detailLicenseType'");
    view = finder.findRequiredView(source, R.id.detail_driving, "field 'detailDriving'");
    target.detailDriving = finder.castView(view, R.id.detail_driving, "field 'detailDriving'");
    view = finder.findRequiredView(source, R.id.detail_age, "field 'detailAge'");
    target.detailAge = finder.castView(view, R.id.detail_age, "field 'detailAge'");
    view = finder.findRequiredView(source, R.id.detail_business, "field 'detailBusiness'");
    target.detailBusiness = finder.castView(view, R.id.detail_business, "field 'detailBusiness'");
    view = finder.findRequiredView(source, R.id.detail_salary, "field 'detailSalary'");
    target.detailSalary = finder.castView(view, R.id.detail_salary, "field 'detailSalary'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'detailName'");
    target.detailName = finder.castView(view, R.id.detail_name, "field 'detailName'");
    view = finder.findRequiredView(source, R.id.detail_gender, "field 'detailGender'");
    target.detailGender = finder.castView(view, R.id.detail_gender, "field 'detailGender'");
    view = finder.findRequiredView(source, R.id.detail_phone, "field 'detailPhone'");
    target.detailPhone = finder.castView(view, R.id.detail_phone, "field 'detailPhone'");
    // The description names both the field and onViewClicked because this view is a click target
    // as well as a field. The listener below goes on the same view object just stored in
    // detailPhoneCall.
    view = finder.findRequiredView(source, R.id.detail_phone_call, "field 'detailPhoneCall' and method 'onViewClicked'");
    target.detailPhoneCall = finder.castView(view, R.id.detail_phone_call, "field 'detailPhoneCall'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once. The handler passes on the clicked view so the activity can tell the
    // three click targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_validity, "field 'detailValidity'");
    target.detailValidity = finder.castView(view, R.id.detail_validity, "field 'detailValidity'");
    view = finder.findRequiredView(source, R.id.detail_remark, "field 'detailRemark'");
    target.detailRemark = finder.castView(view, R.id.detail_remark, "field 'detailRemark'");
    view = finder.findRequiredView(source, R.id.detail_notice, "field 'detailNotice'");
    target.detailNotice = finder.castView(view, R.id.detail_notice, "field 'detailNotice'");
    // This follows the same pattern as the phone call view: detailComplete here and detailCancel
    // below also forward to the single onViewClicked.
    view = finder.findRequiredView(source, R.id.detail_complete, "field 'detailComplete' and method 'onViewClicked'");
    target.detailComplete = finder.castView(view, R.id.detail_complete, "field 'detailComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_cancel, "field 'detailCancel' and method 'onViewClicked'");
    target.detailCancel = finder.castView(view, R.id.detail_cancel, "field 'detailCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the activity holds no references to these
   * views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.detailCreateTime = null;
    target.detailStatus = null;
    target.detailAvatar = null;
    target.detailFrom = null;
    target.detailCity = null;
    target.detailLicenseType = null;
    target.detailDriving = null;
    target.detailAge = null;
    target.detailBusiness = null;
    target.detailSalary = null;
    target.detailName = null;
    target.detailGender = null;
    target.detailPhone = null;
    target.detailPhoneCall = null;
    target.detailValidity = null;
    target.detailRemark = null;
    target.detailNotice = null;
    target.detailComplete = null;
    target.detailCancel = null;
  }
}
