/*
 * Connects a ManagerDeptDetailActivity to its layout's views. bind finds five required views by id
 * in source, casts each one to its field type and stores it on the target. The all-select icon,
 * its title and the confirm button each also get a click listener that passes the clicked view to
 * target.onViewClicked. unbind sets those five fields back to null, so they are only usable
 * between bind and unbind.
 */
package com.telbevo.probus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class ManagerDeptDetailActivity$$ViewBinder<T extends ManagerDeptDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView fails, and its description names both
    // the field and the click method.
    view = (View) finder.findRequiredView(source, R.id.manager_all_select, "field 'managerAllSelect' and method 'onViewClicked'");
    target.managerAllSelect = (ImageView) finder.castView(view, R.id.manager_all_select, "field 'managerAllSelect'");
    // Repeated quick taps are collapsed by the debouncing listener, so onViewClicked runs once per
    // tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.manager_all_select_title, "field 'managerAllSelectTitle' and method 'onViewClicked'");
    target.managerAllSelectTitle = (TextView) finder.castView(view, R.id.manager_all_select_title, "field 'managerAllSelectTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as fields only and have no click handling.
    target.listRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_recycler, "field 'listRecycler'"), R.id.list_recycler, "field 'listRecycler'");
    target.managerSelectCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.manager_select_count, "field 'managerSelectCount'"), R.id.manager_select_count, "field 'managerSelectCount'");
    view = (View) finder.findRequiredView(source, R.id.manager_sure, "field 'managerSure' and method 'onViewClicked'");
    target.managerSure = (TextView) finder.castView(view, R.id.manager_sure, "field 'managerSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listeners attached in bind remain on the views.
    target.managerAllSelect = null;
    target.managerAllSelectTitle = null;
    target.listRecycler = null;
    target.managerSelectCount = null;
    target.managerSure = null;
  }
}
