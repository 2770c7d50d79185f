/*
 * Looks up the tab strip and the pager by id in the given source, casts each one to its field's
 * type and stores it on the activity. Unbind clears both references.
 */
package com.telbevo.probus.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class MineReleaseActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.MineReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the layout lacks either id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_tab, "field 'baseTab'");
    target.baseTab = finder.castView(view, R.id.group_tab, "field 'baseTab'");
    view = finder.findRequiredView(source, R.id.group_viewpager, "field 'baseViewpager'");
    target.baseViewpager = finder.castView(view, R.id.group_viewpager, "field 'baseViewpager'");
  }

  @Override public void unbind(T target) {
    target.baseTab = null;
    target.baseViewpager = null;
  }
}
