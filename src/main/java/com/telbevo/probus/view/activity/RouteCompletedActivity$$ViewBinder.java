/*
 * Butter Knife binder for RouteCompletedActivity. bind looks up the message TextView and makes
 * debounced taps on the route_completed view call onViewClicked. unbind clears the TextView
 * reference, while the click listener stays attached to the view.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class RouteCompletedActivity$$ViewBinder<T extends RouteCompletedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.routeCompletedMsg = finder.castView((View) finder.findRequiredView(source, R.id.route_completed_msg, "field 'routeCompletedMsg'"), R.id.route_completed_msg, "field 'routeCompletedMsg'");
    View view;
    // The description string names the method, so a missing view fails with an error that points
    // at onViewClicked.
    view = finder.findRequiredView(source, R.id.route_completed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.routeCompletedMsg = null;
  }
}
