/*
 * Butter Knife binder for SalaryHistoryActivity. bind assigns six fields: the year label, the
 * recycler, the total and its title, the "none" notice and a divider. Only the year label also
 * gets a debounced click listener, which calls onViewClicked to open the year picker. Each lookup
 * is required, so a missing id fails with an error naming the field. unbind nulls every field and
 * leaves the year label's listener in place.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class SalaryHistoryActivity$$ViewBinder<T extends SalaryHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup is used both as the salaryHistoryYear field and as the click source, so tapping
    // the year text opens the picker.
    view = finder.findRequiredView(source, R.id.salary_history_year, "field 'salaryHistoryYear' and method 'onViewClicked'");
    target.salaryHistoryYear = finder.castView(view, R.id.salary_history_year, "field 'salaryHistoryYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.salaryHistoryRecycler = finder.castView((View) finder.findRequiredView(source, R.id.salary_history_recycler, "field 'salaryHistoryRecycler'"), R.id.salary_history_recycler, "field 'salaryHistoryRecycler'");
    target.salaryHistoryYearTotal = finder.castView((View) finder.findRequiredView(source, R.id.salary_history_year_total, "field 'salaryHistoryYearTotal'"), R.id.salary_history_year_total, "field 'salaryHistoryYearTotal'");
    target.salaryHistoryYearTotalTitle = finder.castView((View) finder.findRequiredView(source, R.id.salary_history_year_total_title, "field 'salaryHistoryYearTotalTitle'"), R.id.salary_history_year_total_title, "field 'salaryHistoryYearTotalTitle'");
    target.salaryNone = finder.castView((View) finder.findRequiredView(source, R.id.salary_none, "field 'salaryNone'"), R.id.salary_none, "field 'salaryNone'");
    // salaryHistoryDivide is declared as a plain View, so no castView is needed.
    target.salaryHistoryDivide = finder.findRequiredView(source, R.id.salary_history_divide, "field 'salaryHistoryDivide'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references the activity uses to show or hide the list, total and notice.
    target.salaryHistoryYear = null;
    target.salaryHistoryRecycler = null;
    target.salaryHistoryYearTotal = null;
    target.salaryHistoryYearTotalTitle = null;
    target.salaryNone = null;
    target.salaryHistoryDivide = null;
  }
}
