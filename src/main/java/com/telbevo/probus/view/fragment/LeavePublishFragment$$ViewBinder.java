/*
 * Connects the leave-request fragment's fields and click handling to the views of its inflated
 * layout, working as a ButterKnife ViewBinder. bind looks up each view by resource id, casts it
 * into the matching field on the target, and attaches click listeners that all call the target's
 * single onViewClicked(View). The target then tells the clicks apart by view id. unbind nulls the
 * same fields afterwards. The fragment may use these fields only between bind and unbind, because
 * outside that window they are null.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class LeavePublishFragment$$ViewBinder<T extends com.telbevo.probus.view.fragment.LeavePublishFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one sequential pass that reuses the local view variable for each lookup. Each view is
   * resolved and cast before its listener is attached, so a missing or wrongly typed view stops
   * binding at that point and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.leave_type, "field 'leaveType' and method 'onViewClicked'");
    target.leaveType = finder.castView(view, R.id.leave_type, "field 'leaveType'");
    // The debouncing listener collapses rapid repeated taps. Every clickable view forwards to the
    // same onViewClicked, so adding a clickable view also needs a matching case in that method's
    // switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.leave_start_time, "field 'leaveStartTime' and method 'onViewClicked'");
    target.leaveStartTime = finder.castView(view, R.id.leave_start_time, "field 'leaveStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.leave_end_time, "field 'leaveEndTime' and method 'onViewClicked'");
    target.leaveEndTime = finder.castView(view, R.id.leave_end_time, "field 'leaveEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reason input and image list are bound as fields only, with no click handler, so taps on
    // them never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.leave_reason, "field 'leaveReason'");
    target.leaveReason = finder.castView(view, R.id.leave_reason, "field 'leaveReason'");
    view = finder.findRequiredView(source, R.id.leave_image_recycler, "field 'leaveImageRecycler'");
    target.leaveImageRecycler = finder.castView(view, R.id.leave_image_recycler, "field 'leaveImageRecycler'");
    view = finder.findRequiredView(source, R.id.leave_reviewer_count, "field 'leaveReviewerCount'");
    target.leaveReviewerCount = finder.castView(view, R.id.leave_reviewer_count, "field 'leaveReviewerCount'");
    view = finder.findRequiredView(source, R.id.leave_all_reviewer, "field 'leaveAllReviewer' and method 'onViewClicked'");
    target.leaveAllReviewer = finder.castView(view, R.id.leave_all_reviewer, "field 'leaveAllReviewer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.leave_all_reviewer_right, "field 'leaveAllReviewerRight'");
    target.leaveAllReviewerRight = finder.castView(view, R.id.leave_all_reviewer_right, "field 'leaveAllReviewerRight'");
    view = finder.findRequiredView(source, R.id.leave_last_reviewer, "field 'leaveLastReviewer'");
    target.leaveLastReviewer = finder.castView(view, R.id.leave_last_reviewer, "field 'leaveLastReviewer'");
    view = finder.findRequiredView(source, R.id.leave_last_reviewer_avatar, "field 'leaveLastReviewerAvatar' and method 'onViewClicked'");
    target.leaveLastReviewerAvatar = finder.castView(view, R.id.leave_last_reviewer_avatar, "field 'leaveLastReviewerAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.leave_last_reviewer_right, "field 'leaveLastReviewerRight'");
    target.leaveLastReviewerRight = finder.castView(view, R.id.leave_last_reviewer_right, "field 'leaveLastReviewerRight'");
    view = finder.findRequiredView(source, R.id.leave_copier_count, "field 'leaveCopierCount'");
    target.leaveCopierCount = finder.castView(view, R.id.leave_copier_count, "field 'leaveCopierCount'");
    view = finder.findRequiredView(source, R.id.leave_all_copier, "field 'leaveAllCopier' and method 'onViewClicked'");
    target.leaveAllCopier = finder.castView(view, R.id.leave_all_copier, "field 'leaveAllCopier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.leave_all_copier_right, "field 'leaveAllCopierRight'");
    target.leaveAllCopierRight = finder.castView(view, R.id.leave_all_copier_right, "field 'leaveAllCopierRight'");
    view = finder.findRequiredView(source, R.id.leave_last_copier, "field 'leaveLastCopier'");
    target.leaveLastCopier = finder.castView(view, R.id.leave_last_copier, "field 'leaveLastCopier'");
    view = finder.findRequiredView(source, R.id.leave_last_copier_avatar, "field 'leaveLastCopierAvatar' and method 'onViewClicked'");
    target.leaveLastCopierAvatar = finder.castView(view, R.id.leave_last_copier_avatar, "field 'leaveLastCopierAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.leave_last_copier_right, "field 'leaveLastCopierRight'");
    target.leaveLastCopierRight = finder.castView(view, R.id.leave_last_copier_right, "field 'leaveLastCopierRight'");
    view = finder.findRequiredView(source, R.id.leave_publish, "field 'leavePublish' and method 'onViewClicked'");
    target.leavePublish = finder.castView(view, R.id.leave_publish, "field 'leavePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two add buttons get a click listener but no field, which is why unbind has nothing to
    // clear for them. Their ids still have to be handled in onViewClicked.
    view = finder.findRequiredView(source, R.id.leave_reviewer_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.leave_copier_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears each field set in bind so the fragment holds no views once unbound. It does not detach
   * the click listeners, which stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.leaveType = null;
    target.leaveStartTime = null;
    target.leaveEndTime = null;
    target.leaveReason = null;
    target.leaveImageRecycler = null;
    target.leaveReviewerCount = null;
    target.leaveAllReviewer = null;
    target.leaveAllReviewerRight = null;
    target.leaveLastReviewer = null;
    target.leaveLastReviewerAvatar = null;
    target.leaveLastReviewerRight = null;
    target.leaveCopierCount = null;
    target.leaveAllCopier = null;
    target.leaveAllCopierRight = null;
    target.leaveLastCopier = null;
    target.leaveLastCopierAvatar = null;
    target.leaveLastCopierRight = null;
    target.leavePublish = null;
  }
}
