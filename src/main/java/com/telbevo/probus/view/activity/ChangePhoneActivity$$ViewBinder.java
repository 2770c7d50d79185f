/*
 * Wires the change-phone screen's five views into the activity's fields, looking each up by id and
 * casting it to the field's type, and routes clicks on the code and submit buttons to the
 * activity's single onViewClicked handler. bind must run before the activity touches those fields,
 * and unbind clears them afterwards.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class ChangePhoneActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so every id bound here must
    // exist in it.
    view = finder.findRequiredView(source, R.id.change_phone, "field 'changePhone'");
    target.changePhone = finder.castView(view, R.id.change_phone, "field 'changePhone'");
    view = finder.findRequiredView(source, R.id.change_code_btn, "field 'changeCodeBtn' and method 'onViewClicked'");
    target.changeCodeBtn = finder.castView(view, R.id.change_code_btn, "field 'changeCodeBtn'");
    // The debouncing listener filters rapid repeat taps, so one press does not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_code, "field 'changeCode'");
    target.changeCode = finder.castView(view, R.id.change_code, "field 'changeCode'");
    view = finder.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = finder.castView(view, R.id.change_btn, "field 'changeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_notice, "field 'changeNotice'");
    target.changeNotice = finder.castView(view, R.id.change_notice, "field 'changeNotice'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.changePhone = null;
    target.changeCodeBtn = null;
    target.changeCode = null;
    target.changeBtn = null;
    target.changeNotice = null;
  }
}
