/*
 * Binds the list and swipe-refresh views from the inflated layout into a BaseMvpRecyclerFragment's
 * package-visible fields, and unbind sets them back to null. Each view is looked up by id, and the
 * lookup fails when the id is absent; the view is then cast to its field's type.
 */
package com.telbevo.probus.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class BaseMvpRecyclerFragment$$ViewBinder<T extends BaseMvpRecyclerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_recycler, "field 'baseRecycler'");
    target.baseRecycler = finder.castView(view, R.id.base_recycler, "field 'baseRecycler'");
    view = finder.findRequiredView(source, R.id.base_swipe, "field 'baseSwipe'");
    target.baseSwipe = finder.castView(view, R.id.base_swipe, "field 'baseSwipe'");
  }

  @Override
  public void unbind(T target) {
    target.baseRecycler = null;
    target.baseSwipe = null;
  }
}
