/*
 * Binds LeaveTabFragment's two view fields from the layout by id, then clears them when the view
 * is torn down.
 */
package com.telbevo.probus.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class LeaveTabFragment$$ViewBinder<T extends LeaveTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tab_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.tab_viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from keeping destroyed views.
    target.mTab = null;
    target.mViewpager = null;
  }
}
