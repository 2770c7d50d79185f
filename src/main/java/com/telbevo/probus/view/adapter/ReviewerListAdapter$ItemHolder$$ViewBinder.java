/*
 * Connects a ReviewerListAdapter.ItemHolder to its name text view and its avatar and badge image
 * views. bind finds each required view by id in the source and casts it to the type named in the
 * call. unbind clears the three fields.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReviewerListAdapter$ItemHolder$$ViewBinder<T extends ReviewerListAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails and names the field in its message.
    view = finder.findRequiredView(source, R.id.reviewer_list_name, "field 'reviewerListName'");
    target.reviewerListName = finder.<TextView>castView(view, R.id.reviewer_list_name, "field 'reviewerListName'");
    view = finder.findRequiredView(source, R.id.reviewer_list_avatar, "field 'reviewerListAvatar'");
    target.reviewerListAvatar = finder.<ImageView>castView(view, R.id.reviewer_list_avatar, "field 'reviewerListAvatar'");
    view = finder.findRequiredView(source, R.id.reviewer_list_image, "field 'reviewerListImage'");
    target.reviewerListImage = finder.<ImageView>castView(view, R.id.reviewer_list_image, "field 'reviewerListImage'");
  }

  @Override public void unbind(T target) {
    target.reviewerListName = null;
    target.reviewerListAvatar = null;
    target.reviewerListImage = null;
  }
}
