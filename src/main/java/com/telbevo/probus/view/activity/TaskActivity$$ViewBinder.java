/*
 * Binds TaskActivity's pager (id viewpager) to taskViewpager and the type image to taskTypeImg.
 * Debounced taps on the image go to onViewClicked. Both lookups are required, so a layout missing
 * either view fails at bind time. unbind nulls both fields, but the click listener stays on the
 * view.
 */
package com.telbevo.probus.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'taskViewpager'");
    target.taskViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'taskViewpager'");
    view = finder.findRequiredView(source, R.id.task_type_img, "field 'taskTypeImg' and method 'onViewClicked'");
    target.taskTypeImg = (ImageView) finder.castView(view, R.id.task_type_img, "field 'taskTypeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.taskViewpager = null;
    target.taskTypeImg = null;
  }
}
