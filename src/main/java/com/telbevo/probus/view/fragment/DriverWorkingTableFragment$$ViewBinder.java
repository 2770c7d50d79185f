/*
 * Binds the work-table screen's toolbar, title and six entry text views into
 * DriverWorkingTableFragment fields. bind looks up each id as required, so a layout that lacks one
 * raises an error naming the quoted field; unbind nulls all eight fields again. No click listeners
 * are attached here, because the fragment sets them itself.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class DriverWorkingTableFragment$$ViewBinder<T extends DriverWorkingTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts each found view to its field's type, so a layout view of another type fails
    // at bind time rather than later.
    view = finder.findRequiredView(source, R.id.toolbar_bar, "field 'toolbarBar'");
    target.toolbarBar = finder.castView(view, R.id.toolbar_bar, "field 'toolbarBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.table_task, "field 'tableTask'");
    target.tableTask = finder.castView(view, R.id.table_task, "field 'tableTask'");
    view = finder.findRequiredView(source, R.id.table_leave, "field 'tableLeave'");
    target.tableLeave = finder.castView(view, R.id.table_leave, "field 'tableLeave'");
    view = finder.findRequiredView(source, R.id.table_reimbursement, "field 'tableReimbursement'");
    target.tableReimbursement = finder.castView(view, R.id.table_reimbursement, "field 'tableReimbursement'");
    view = finder.findRequiredView(source, R.id.table_notice, "field 'tableNotice'");
    target.tableNotice = finder.castView(view, R.id.table_notice, "field 'tableNotice'");
    view = finder.findRequiredView(source, R.id.table_salary, "field 'tableSalary'");
    target.tableSalary = finder.castView(view, R.id.table_salary, "field 'tableSalary'");
    view = finder.findRequiredView(source, R.id.table_daily_check, "field 'tableDailyCheck'");
    target.tableDailyCheck = finder.castView(view, R.id.table_daily_check, "field 'tableDailyCheck'");
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be released while the fragment
    // object lives on.
    target.toolbarBar = null;
    target.toolbarTitle = null;
    target.tableTask = null;
    target.tableLeave = null;
    target.tableReimbursement = null;
    target.tableNotice = null;
    target.tableSalary = null;
    target.tableDailyCheck = null;
  }
}
