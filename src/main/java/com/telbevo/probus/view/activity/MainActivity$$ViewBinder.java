/*
 * Binds MainActivity's pager and bottom-navigation fields to main_container and nav_view, failing
 * if either is missing, and clears both on unbind; no click listeners are set.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
    target.navView = finder.castView(view, R.id.nav_view, "field 'navView'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.navView = null;
  }
}
