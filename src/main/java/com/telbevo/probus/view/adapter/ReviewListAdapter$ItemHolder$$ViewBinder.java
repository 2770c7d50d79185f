/*
 * Connects a ReviewListAdapter.ItemHolder to the four text views of a review row. bind finds each
 * view by id in the source and stores it in the holder's matching field. unbind clears those
 * fields again.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReviewListAdapter$ItemHolder$$ViewBinder<T extends ReviewListAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the row.
    // castView turns the found view into the field's type.
    view = finder.findRequiredView(source, R.id.item_review_list_title, "field 'itemReviewListTitle'");
    target.itemReviewListTitle = finder.castView(view, R.id.item_review_list_title, "field 'itemReviewListTitle'");
    view = finder.findRequiredView(source, R.id.item_review_list_time, "field 'itemReviewListTime'");
    target.itemReviewListTime = finder.castView(view, R.id.item_review_list_time, "field 'itemReviewListTime'");
    view = finder.findRequiredView(source, R.id.item_review_list_summary, "field 'itemReviewListSummary'");
    target.itemReviewListSummary = finder.castView(view, R.id.item_review_list_summary, "field 'itemReviewListSummary'");
    view = finder.findRequiredView(source, R.id.item_review_list_status, "field 'itemReviewListStatus'");
    target.itemReviewListStatus = finder.castView(view, R.id.item_review_list_status, "field 'itemReviewListStatus'");
  }

  /**
   * Once cleared, the holder's fields hold no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.itemReviewListTitle = null;
    target.itemReviewListTime = null;
    target.itemReviewListSummary = null;
    target.itemReviewListStatus = null;
  }
}
