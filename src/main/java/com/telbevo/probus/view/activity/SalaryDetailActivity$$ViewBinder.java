/*
 * Butter Knife binder for SalaryDetailActivity. bind assigns six view fields: the empty-state
 * layout, the salary layout, the year-month and send-time labels, the recycler and the history
 * link. Only the history link also gets a debounced click listener, which calls onViewClicked.
 * Each lookup is a required lookup, so a layout without one of these ids fails with an error
 * naming the field. unbind nulls all six fields and leaves listeners on the views.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class SalaryDetailActivity$$ViewBinder<T extends SalaryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
    target.salaryDetailYearMonth = finder.castView((View) finder.findRequiredView(source, R.id.salary_detail_year_month, "field 'salaryDetailYearMonth'"), R.id.salary_detail_year_month, "field 'salaryDetailYearMonth'");
    target.salaryDetailRecycler = finder.castView((View) finder.findRequiredView(source, R.id.salary_detail_recycler, "field 'salaryDetailRecycler'"), R.id.salary_detail_recycler, "field 'salaryDetailRecycler'");
    target.salaryDetailSendTime = finder.castView((View) finder.findRequiredView(source, R.id.salary_detail_send_time, "field 'salaryDetailSendTime'"), R.id.salary_detail_send_time, "field 'salaryDetailSendTime'");
    View view;
    // A single lookup serves both the field and the click listener. Its description names both, so
    // an error for a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.salary_detail_history, "field 'salaryDetailHistory' and method 'onViewClicked'");
    target.salaryDetailHistory = finder.castView(view, R.id.salary_detail_history, "field 'salaryDetailHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // salaryLayout and emptyLayout are toggled against each other by the activity, so both must
    // exist in the layout.
    target.salaryLayout = finder.castView((View) finder.findRequiredView(source, R.id.salary_layout, "field 'salaryLayout'"), R.id.salary_layout, "field 'salaryLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped here. The history link keeps its listener, which still
    // points at the target.
    target.emptyLayout = null;
    target.salaryDetailYearMonth = null;
    target.salaryDetailRecycler = null;
    target.salaryDetailSendTime = null;
    target.salaryDetailHistory = null;
    target.salaryLayout = null;
  }
}
