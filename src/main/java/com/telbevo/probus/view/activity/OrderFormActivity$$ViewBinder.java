/*
 * Binds the order-form screen's widgets to the activity's fields. Each id is looked up as a
 * required view, cast to the field type and stored. Four of them (add photo, photo, submit,
 * delete) get a debounced listener that forwards to target.onViewClicked. unbind nulls all nine
 * fields that bind set.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class OrderFormActivity$$ViewBinder<T extends OrderFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name does not match the id: companyName is bound to line_name and driverName to
    // shift_name, so both views share ids with the completed-order layout.
    view = finder.findRequiredView(source, R.id.line_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.line_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.shift_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.shift_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.kilometer, "field 'kilometer'");
    target.kilometer = finder.castView(view, R.id.kilometer, "field 'kilometer'");
    // Tapping the add-photo prompt goes to the same onViewClicked, which switches on the view id.
    view = finder.findRequiredView(source, R.id.dashboard_img_add, "field 'dashboardImgAdd' and method 'onViewClicked'");
    target.dashboardImgAdd = finder.castView(view, R.id.dashboard_img_add, "field 'dashboardImgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dashboard_img, "field 'dashboardImg' and method 'onViewClicked'");
    target.dashboardImg = finder.castView(view, R.id.dashboard_img, "field 'dashboardImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Debouncing matters most here: it keeps a double tap from sending the form twice before
    // submit is made unclickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kilometer_title, "field 'kilometerTitle'");
    target.kilometerTitle = finder.castView(view, R.id.kilometer_title, "field 'kilometerTitle'");
    // The delete icon also routes through onViewClicked, which resets the photo state.
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners are not removed, only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.companyName = null;
    target.driverName = null;
    target.startTime = null;
    target.kilometer = null;
    target.dashboardImgAdd = null;
    target.dashboardImg = null;
    target.submit = null;
    target.kilometerTitle = null;
    target.imgDelete = null;
  }
}
