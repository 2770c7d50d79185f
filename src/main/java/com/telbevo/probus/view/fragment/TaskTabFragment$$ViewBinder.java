/*
 * Binds the tab layout and view pager of TaskTabFragment from its inflated layout and clears both
 * on unbind.
 */
package com.telbevo.probus.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class TaskTabFragment$$ViewBinder<T extends TaskTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so both views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.tab_tab, "field 'mTab'");
    target.mTab = (TabLayout) finder.castView(view, R.id.tab_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.tab_viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
  }
}
