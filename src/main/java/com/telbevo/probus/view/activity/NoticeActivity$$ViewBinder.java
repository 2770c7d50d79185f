/*
 * Binds the notice screen's pager and bottom navigation view by id onto the activity's fields,
 * casting each to its declared type, and clears both on unbind.
 */
package com.telbevo.probus.view.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.view.custom.ScrollableViewPager;

public class NoticeActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.notice_container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.notice_nav_view, "field 'navView'");
    target.navView = finder.castView(view, R.id.notice_nav_view, "field 'navView'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.navView = null;
  }
}
