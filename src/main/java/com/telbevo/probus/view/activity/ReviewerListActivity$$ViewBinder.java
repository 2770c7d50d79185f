/*
 * Assigns ReviewerListActivity's count label and list view from the layout with ButterKnife in
 * bind, and sets both back to null in unbind. A missing id makes bind fail with an error naming
 * the field.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReviewerListActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.ReviewerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reviewer_list_count, "field 'reviewListCount'");
    target.reviewListCount = finder.castView(view, R.id.reviewer_list_count, "field 'reviewListCount'");
    view = finder.findRequiredView(source, R.id.reviewer_list_recycler, "field 'reviewListRecycler'");
    target.reviewListRecycler = finder.castView(view, R.id.reviewer_list_recycler, "field 'reviewListRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.reviewListCount = null;
    target.reviewListRecycler = null;
  }
}
