/*
 * Connects a SalaryYearAdapter.ItemHolder to its title and content text views, found by id in the
 * source on bind and cleared on unbind. A missing id makes findRequiredView fail with the field
 * name.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class SalaryYearAdapter$ItemHolder$$ViewBinder<T extends SalaryYearAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
    target.itemContent = null;
  }
}
