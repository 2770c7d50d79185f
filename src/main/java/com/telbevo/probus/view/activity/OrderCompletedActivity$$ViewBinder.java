/*
 * Binds the completed-order screen's widgets to the activity's fields. For each view id, bind
 * looks up a required view in the source, casts it to the field's type and stores it on the
 * target. For the two photo views and the call view, it also attaches a debounced click listener
 * that forwards to target.onViewClicked. unbind nulls every field that bind set, so these fields
 * must not be read between unbind and a later bind.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class OrderCompletedActivity$$ViewBinder<T extends OrderCompletedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.line_name, "field 'lineName'");
    target.lineName = finder.castView(view, R.id.line_name, "field 'lineName'");
    view = finder.findRequiredView(source, R.id.shift_name, "field 'shiftName'");
    target.shiftName = finder.castView(view, R.id.shift_name, "field 'shiftName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.begin_kilometer, "field 'beginKilometer'");
    target.beginKilometer = finder.castView(view, R.id.begin_kilometer, "field 'beginKilometer'");
    view = finder.findRequiredView(source, R.id.end_kilometer, "field 'endKilometer'");
    target.endKilometer = finder.castView(view, R.id.end_kilometer, "field 'endKilometer'");
    // This one view is both a field and a click target, which is why the description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.begin_img, "field 'beginImg' and method 'onViewClicked'");
    target.beginImg = finder.castView(view, R.id.begin_img, "field 'beginImg'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_img, "field 'endImg' and method 'onViewClicked'");
    target.endImg = finder.castView(view, R.id.end_img, "field 'endImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_contact_divide, "field 'callContactDivide'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.callContactDivide = view;
    view = finder.findRequiredView(source, R.id.call_contact, "field 'callContact' and method 'onViewClicked'");
    target.callContact = finder.castView(view, R.id.call_contact, "field 'callContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
    target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.lineName = null;
    target.shiftName = null;
    target.startTime = null;
    target.remark = null;
    target.beginKilometer = null;
    target.endKilometer = null;
    target.beginImg = null;
    target.endImg = null;
    target.callContactDivide = null;
    target.callContact = null;
    target.beginTime = null;
    target.endTime = null;
    target.remarkLayout = null;
  }
}
