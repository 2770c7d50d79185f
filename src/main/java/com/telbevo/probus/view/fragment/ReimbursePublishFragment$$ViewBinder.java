/*
 * Connects the views in ReimbursePublishFragment's layout to its fields and click handler through
 * ButterKnife's Finder, and clears those fields again in unbind. bind looks up each view id in the
 * source and casts it into the matching field. For each clickable id it also attaches a debouncing
 * listener. Every such listener forwards to the target's single onViewClicked(View), which tells
 * the views apart by id. unbind nulls only the fields. The two add buttons get a listener but have
 * no field, so unbind does not touch them.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * The type parameter lets bind and unbind assign the fragment's fields directly. That is why those
 * fields in the fragment are package-private rather than private.
 */
public class ReimbursePublishFragment$$ViewBinder<T extends com.telbevo.probus.view.fragment.ReimbursePublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each findRequiredView overwrites it, so a listener
    // has to be attached before the next lookup replaces the reference.
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source's view
    // tree. A missing view therefore shows up at bind time instead of as a null field used later.
    view = finder.findRequiredView(source, R.id.reimburse_detail_recycler, "field 'reimburseDetailRecycler'");
    // castView converts the view to the field's declared type, here a RecyclerView. It reuses the
    // description in its error if the view is of another type.
    target.reimburseDetailRecycler = finder.castView(view, R.id.reimburse_detail_recycler, "field 'reimburseDetailRecycler'");
    view = finder.findRequiredView(source, R.id.reimburse_total_amount, "field 'reimburseTotalAmount'");
    target.reimburseTotalAmount = finder.castView(view, R.id.reimburse_total_amount, "field 'reimburseTotalAmount'");
    view = finder.findRequiredView(source, R.id.reimburse_image_recycler, "field 'reimburseImageRecycler'");
    target.reimburseImageRecycler = finder.castView(view, R.id.reimburse_image_recycler, "field 'reimburseImageRecycler'");
    view = finder.findRequiredView(source, R.id.reimburse_reviewer_count, "field 'reimburseReviewerCount'");
    target.reimburseReviewerCount = finder.castView(view, R.id.reimburse_reviewer_count, "field 'reimburseReviewerCount'");
    // The description names both the field and the handler because this view is stored and is also
    // made clickable just below.
    view = finder.findRequiredView(source, R.id.reimburse_all_reviewer, "field 'reimburseAllReviewer' and method 'onViewClicked'");
    target.reimburseAllReviewer = finder.castView(view, R.id.reimburse_all_reviewer, "field 'reimburseAllReviewer'");
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in quick succession,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same method. The fragment branches on view.getId()
        // to decide what the tap does.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reimburse_all_reviewer_right, "field 'reimburseAllReviewerRight'");
    target.reimburseAllReviewerRight = finder.castView(view, R.id.reimburse_all_reviewer_right, "field 'reimburseAllReviewerRight'");
    view = finder.findRequiredView(source, R.id.reimburse_last_reviewer, "field 'reimburseLastReviewer'");
    target.reimburseLastReviewer = finder.castView(view, R.id.reimburse_last_reviewer, "field 'reimburseLastReviewer'");
    view = finder.findRequiredView(source, R.id.reimburse_last_reviewer_avatar, "field 'reimburseLastReviewerAvatar' and method 'onViewClicked'");
    target.reimburseLastReviewerAvatar = finder.castView(view, R.id.reimburse_last_reviewer_avatar, "field 'reimburseLastReviewerAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reimburse_last_reviewer_right, "field 'reimburseLastReviewerRight'");
    target.reimburseLastReviewerRight = finder.castView(view, R.id.reimburse_last_reviewer_right, "field 'reimburseLastReviewerRight'");
    view = finder.findRequiredView(source, R.id.reimburse_copier_count, "field 'reimburseCopierCount'");
    target.reimburseCopierCount = finder.castView(view, R.id.reimburse_copier_count, "field 'reimburseCopierCount'");
    view = finder.findRequiredView(source, R.id.reimburse_all_copier, "field 'reimburseAllCopier' and method 'onViewClicked'");
    target.reimburseAllCopier = finder.castView(view, R.id.reimburse_all_copier, "field 'reimburseAllCopier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reimburse_all_copier_right, "field 'reimburseAllCopierRight'");
    target.reimburseAllCopierRight = finder.castView(view, R.id.reimburse_all_copier_right, "field 'reimburseAllCopierRight'");
    view = finder.findRequiredView(source, R.id.reimburse_last_copier, "field 'reimburseLastCopier'");
    target.reimburseLastCopier = finder.castView(view, R.id.reimburse_last_copier, "field 'reimburseLastCopier'");
    view = finder.findRequiredView(source, R.id.reimburse_last_copier_avatar, "field 'reimburseLastCopierAvatar' and method 'onViewClicked'");
    target.reimburseLastCopierAvatar = finder.castView(view, R.id.reimburse_last_copier_avatar, "field 'reimburseLastCopierAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reimburse_last_copier_right, "field 'reimburseLastCopierRight'");
    target.reimburseLastCopierRight = finder.castView(view, R.id.reimburse_last_copier_right, "field 'reimburseLastCopierRight'");
    // The publish button is both a field and a click source. As a field, the fragment can switch
    // its clickability off while a submission is pending and back on when the result arrives.
    view = finder.findRequiredView(source, R.id.reimburse_publish, "field 'reimbursePublish' and method 'onViewClicked'");
    target.reimbursePublish = finder.castView(view, R.id.reimburse_publish, "field 'reimbursePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reviewer and copier add buttons are click sources only, with no backing field. That is
    // why this description names just the method and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.reimburse_reviewer_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reimburse_copier_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null so the fragment keeps no view references once unbound.
   * Listeners are left on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.reimburseDetailRecycler = null;
    target.reimburseTotalAmount = null;
    target.reimburseImageRecycler = null;
    target.reimburseReviewerCount = null;
    target.reimburseAllReviewer = null;
    target.reimburseAllReviewerRight = null;
    target.reimburseLastReviewer = null;
    target.reimburseLastReviewerAvatar = null;
    target.reimburseLastReviewerRight = null;
    target.reimburseCopierCount = null;
    target.reimburseAllCopier = null;
    target.reimburseAllCopierRight = null;
    target.reimburseLastCopier = null;
    target.reimburseLastCopierAvatar = null;
    target.reimburseLastCopierRight = null;
    target.reimbursePublish = null;
  }
}
