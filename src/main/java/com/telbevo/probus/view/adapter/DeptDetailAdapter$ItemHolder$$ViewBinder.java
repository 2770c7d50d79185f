/*
 * Binds the department-detail row holder's selection icon and title to their views by resource ID,
 * and clears both references on unbind. A layout missing either ID makes findRequiredView throw
 * when the holder is created.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class DeptDetailAdapter$ItemHolder$$ViewBinder<T extends DeptDetailAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manager_select, "field 'managerSelect'");
    target.managerSelect = finder.castView(view, R.id.manager_select, "field 'managerSelect'");
    view = finder.findRequiredView(source, R.id.manager_select_title, "field 'managerSelectTitle'");
    target.managerSelectTitle = finder.castView(view, R.id.manager_select_title, "field 'managerSelectTitle'");
  }

  @Override
  public void unbind(T target) {
    target.managerSelect = null;
    target.managerSelectTitle = null;
  }
}
