/*
 * Binds the dateWeek and dateShort TextView fields of a TaskDateAdapter.ItemHolder to the views
 * with ids date_week and date_short inside the given source, and sets both fields back to null on
 * unbind.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class TaskDateAdapter$ItemHolder$$ViewBinder<T extends TaskDateAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_week, "field 'dateWeek'");
    target.dateWeek = finder.castView(view, R.id.date_week, "field 'dateWeek'");
    view = finder.findRequiredView(source, R.id.date_short, "field 'dateShort'");
    target.dateShort = finder.castView(view, R.id.date_short, "field 'dateShort'");
  }

  @Override
  public void unbind(T target) {
    target.dateWeek = null;
    target.dateShort = null;
  }
}
