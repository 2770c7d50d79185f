/*
 * Binds ManagerWorkingTableFragment's toolbar, its title text and the seven workbench entries from
 * the layout by id, then releases them on unbind. Each bind step looks up a view and then casts it
 * to the field's type, and every lookup is required. A layout that lacks any of these ids fails at
 * bind time and never leaves a field null.
 */
package com.telbevo.probus.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ManagerWorkingTableFragment$$ViewBinder<T extends ManagerWorkingTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name in its message when the id is absent,
    // which points straight to the layout that does not match.
    view = finder.findRequiredView(source, R.id.toolbar_bar, "field 'toolbarBar'");
    // castView converts the found view to the field's declared type, here Toolbar; a view of
    // another class with the same id fails here and not later in use.
    target.toolbarBar = finder.castView(view, R.id.toolbar_bar, "field 'toolbarBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The seven table_ entries are all cast to TextView, matching the fields in
    // ManagerWorkingTableFragment, so each of those ids must be a TextView or a subclass.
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
    view = finder.findRequiredView(source, R.id.table_monitor, "field 'tableMonitor'");
    target.tableMonitor = finder.castView(view, R.id.table_monitor, "field 'tableMonitor'");
    view = finder.findRequiredView(source, R.id.table_trajectory, "field 'tableTrajectory'");
    target.tableTrajectory = finder.castView(view, R.id.table_trajectory, "field 'tableTrajectory'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the views once the fragment's view is gone. The list must cover
    // every field that bind assigns.
    target.toolbarBar = null;
    target.toolbarTitle = null;
    target.tableTask = null;
    target.tableLeave = null;
    target.tableReimbursement = null;
    target.tableNotice = null;
    target.tableSalary = null;
    target.tableMonitor = null;
    target.tableTrajectory = null;
  }
}
