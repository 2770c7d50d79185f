/*
 * Binds the bus-group screen's views into BusGroupFragment fields and sends clicks on its two
 * image buttons to the fragment's onViewClicked. bind must run after the layout exists, because
 * each id is looked up as required and a missing one raises an error that carries the quoted field
 * description. unbind clears the same seven fields.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class BusGroupFragment$$ViewBinder<T extends BusGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_tab, "field 'baseTab'");
    target.baseTab = finder.castView(view, R.id.group_tab, "field 'baseTab'");
    view = finder.findRequiredView(source, R.id.group_viewpager, "field 'baseViewpager'");
    target.baseViewpager = finder.castView(view, R.id.group_viewpager, "field 'baseViewpager'");
    view = finder.findRequiredView(source, R.id.group_warning_img, "field 'groupWarningImg' and method 'onViewClicked'");
    target.groupWarningImg = finder.castView(view, R.id.group_warning_img, "field 'groupWarningImg'");
    // Both image listeners call the same onViewClicked, which then switches on the clicked view's
    // id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_filter_img, "field 'groupFilterImg' and method 'onViewClicked'");
    target.groupFilterImg = finder.castView(view, R.id.group_filter_img, "field 'groupFilterImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_bar, "field 'toolbarBar'");
    target.toolbarBar = finder.castView(view, R.id.toolbar_bar, "field 'toolbarBar'");
    view = finder.findRequiredView(source, R.id.group_tab_place, "field 'groupTabPlace'");
    // groupTabPlace is declared as a plain View, so no cast is needed.
    target.groupTabPlace = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after its view is torn down.
    target.baseTab = null;
    target.baseViewpager = null;
    target.groupWarningImg = null;
    target.groupFilterImg = null;
    target.toolbarBar = null;
    target.groupTabPlace = null;
    target.toolbarTitle = null;
  }
}
