/*
 * Binds the department row holder's select-all icon, its title and the managerDeep text to their
 * views by resource ID, and nulls the three fields on unbind. Each lookup throws if its ID is
 * missing from the row layout, naming the field in the message.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class DeptListAdapter$ItemHolder$$ViewBinder<T extends DeptListAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manager_all_select, "field 'managerAllSelect'");
    target.managerAllSelect = finder.castView(view, R.id.manager_all_select, "field 'managerAllSelect'");
    view = finder.findRequiredView(source, R.id.manager_all_select_title, "field 'managerAllSelectTitle'");
    target.managerAllSelectTitle = finder.castView(view, R.id.manager_all_select_title, "field 'managerAllSelectTitle'");
    view = finder.findRequiredView(source, R.id.manager_deep, "field 'managerDeep'");
    target.managerDeep = finder.castView(view, R.id.manager_deep, "field 'managerDeep'");
  }

  @Override
  public void unbind(T target) {
    target.managerAllSelect = null;
    target.managerAllSelectTitle = null;
    target.managerDeep = null;
  }
}
