/*
 * Wires the views of the AutVehicleActivity layout into the activity's fields and routes their
 * clicks back to it. bind looks up each of eleven views by id in source, casts it to the field's
 * type and stores it on target. Seven of them also get a debounced listener that calls
 * target.onViewClicked with the clicked view, which then switches on the view's id. unbind clears
 * every field that bind set.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * Generic over T so that subclasses of AutVehicleActivity reuse this binding. Fields are assigned
 * directly, so the activity's bound fields must not be private.
 */
public class AutVehicleActivity$$ViewBinder<T extends AutVehicleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup and its cast must use the same id, or the
    // field gets the wrong view.
    View view;
    // findRequiredView fails with an error naming the quoted description if the layout lacks the
    // id, so renaming an id in the layout needs the same change here.
    view = finder.findRequiredView(source, R.id.vehicle_name, "field 'vehicleName'");
    target.vehicleName = finder.castView(view, R.id.vehicle_name, "field 'vehicleName'");
    view = finder.findRequiredView(source, R.id.vehicle_phone, "field 'vehiclePhone'");
    target.vehiclePhone = finder.castView(view, R.id.vehicle_phone, "field 'vehiclePhone'");
    view = finder.findRequiredView(source, R.id.vehicle_plate, "field 'vehiclePlate'");
    target.vehiclePlate = finder.castView(view, R.id.vehicle_plate, "field 'vehiclePlate'");
    view = finder.findRequiredView(source, R.id.vehicle_notice, "field 'vehicleNotice'");
    target.vehicleNotice = finder.castView(view, R.id.vehicle_notice, "field 'vehicleNotice'");
    // The description names both the field and onViewClicked because this view also carries a
    // click binding.
    view = finder.findRequiredView(source, R.id.vehicle_positive_tv, "field 'vehiclePositiveTv' and method 'onViewClicked'");
    // The listener below is set on the uncast view; the cast only gives the field its type.
    target.vehiclePositiveTv = finder.castView(view, R.id.vehicle_positive_tv, "field 'vehiclePositiveTv'");
    // The debounced listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_positive_delete, "field 'vehiclePositiveDelete' and method 'onViewClicked'");
    target.vehiclePositiveDelete = finder.castView(view, R.id.vehicle_positive_delete, "field 'vehiclePositiveDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_negative_tv, "field 'vehicleNegativeTv' and method 'onViewClicked'");
    target.vehicleNegativeTv = finder.castView(view, R.id.vehicle_negative_tv, "field 'vehicleNegativeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_negative_delete, "field 'vehicleNegativeDelete' and method 'onViewClicked'");
    target.vehicleNegativeDelete = finder.castView(view, R.id.vehicle_negative_delete, "field 'vehicleNegativeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aut_submit, "field 'autSubmit' and method 'onViewClicked'");
    target.autSubmit = finder.castView(view, R.id.aut_submit, "field 'autSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_positive_img, "field 'vehiclePositiveImg' and method 'onViewClicked'");
    target.vehiclePositiveImg = finder.castView(view, R.id.vehicle_positive_img, "field 'vehiclePositiveImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_negative_img, "field 'vehicleNegativeImg' and method 'onViewClicked'");
    target.vehicleNegativeImg = finder.castView(view, R.id.vehicle_negative_img, "field 'vehicleNegativeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's references to its views. The listeners stay on the views and still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    target.vehicleName = null;
    target.vehiclePhone = null;
    target.vehiclePlate = null;
    target.vehicleNotice = null;
    target.vehiclePositiveTv = null;
    target.vehiclePositiveDelete = null;
    target.vehicleNegativeTv = null;
    target.vehicleNegativeDelete = null;
    target.autSubmit = null;
    target.vehiclePositiveImg = null;
    target.vehicleNegativeImg = null;
  }
}
