/*
 * Fills BaseRecyclerFragment's viewRecycler and viewSwipe from the base_recycler and base_swipe
 * views of a layout, and clears them again on unbind.
 */
package com.telbevo.probus.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and castView checks the view's
    // type before it is assigned.
    view = finder.findRequiredView(source, R.id.base_recycler, "field 'viewRecycler'");
    target.viewRecycler = (RecyclerView) finder.castView(view, R.id.base_recycler, "field 'viewRecycler'");
    view = finder.findRequiredView(source, R.id.base_swipe, "field 'viewSwipe'");
    target.viewSwipe = (SwipeRefreshLayout) finder.castView(view, R.id.base_swipe, "field 'viewSwipe'");
  }

  @Override public void unbind(T target) {
    // Dropping both references lets the destroyed view hierarchy be released.
    target.viewRecycler = null;
    target.viewSwipe = null;
  }
}
