/*
 * Connects a ReviewerAdapter.ItemHolder to the name, status, opinion and time text views of a
 * reviewer row. bind looks each one up by id in the source view and assigns it to the holder.
 * unbind sets all four fields back to null.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReviewerAdapter$ItemHolder$$ViewBinder<T extends ReviewerAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.reviewer_name, "field 'reviewerName'");
    target.reviewerName = finder.castView(view, R.id.reviewer_name, "field 'reviewerName'");
    view = finder.findRequiredView(source, R.id.reviewer_status, "field 'reviewerStatus'");
    target.reviewerStatus = finder.castView(view, R.id.reviewer_status, "field 'reviewerStatus'");
    view = finder.findRequiredView(source, R.id.reviewer_opinion, "field 'reviewerOpinion'");
    target.reviewerOpinion = finder.castView(view, R.id.reviewer_opinion, "field 'reviewerOpinion'");
    view = finder.findRequiredView(source, R.id.reviewer_time, "field 'reviewerTime'");
    target.reviewerTime = finder.castView(view, R.id.reviewer_time, "field 'reviewerTime'");
  }

  /**
   * After this, the holder's views must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.reviewerName = null;
    target.reviewerStatus = null;
    target.reviewerOpinion = null;
    target.reviewerTime = null;
  }
}
