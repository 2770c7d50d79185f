/*
 * Connects ReimbursementDetailActivity's view fields to its inflated layout through ButterKnife.
 * bind looks up each layout id in source, casts the view it finds to the field's declared type and
 * stores it on the target, and unbind sets the same fields back to null. The three action buttons
 * also get a click listener that forwards to target.onViewClicked, so that method receives every
 * resubmit, agree and refuse tap. bind must run after the layout exists and before the activity
 * touches any of these fields, and after unbind the fields read as null.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * The type bound T accepts the activity or any subclass, so the field assignments and
 * onViewClicked calls compile against its package-visible members.
 */
public class ReimbursementDetailActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.ReimbursementDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds a view and then assigns
    // its cast result to one field.
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'detailUserName'");
    target.detailUserName = finder.castView(view, R.id.detail_user_name, "field 'detailUserName'");
    view = finder.findRequiredView(source, R.id.detail_status, "field 'detailStatus'");
    target.detailStatus = finder.castView(view, R.id.detail_status, "field 'detailStatus'");
    view = finder.findRequiredView(source, R.id.detail_no, "field 'detailNo'");
    target.detailNo = finder.castView(view, R.id.detail_no, "field 'detailNo'");
    view = finder.findRequiredView(source, R.id.detail_dept, "field 'detailDept'");
    target.detailDept = finder.castView(view, R.id.detail_dept, "field 'detailDept'");
    view = finder.findRequiredView(source, R.id.detail_total, "field 'detailTotal'");
    target.detailTotal = finder.castView(view, R.id.detail_total, "field 'detailTotal'");
    view = finder.findRequiredView(source, R.id.detail_reimburse_recycler, "field 'detailReimburseRecycler'");
    target.detailReimburseRecycler = finder.castView(view, R.id.detail_reimburse_recycler, "field 'detailReimburseRecycler'");
    view = finder.findRequiredView(source, R.id.detail_image_recycler, "field 'detailImageRecycler'");
    target.detailImageRecycler = finder.castView(view, R.id.detail_image_recycler, "field 'detailImageRecycler'");
    view = finder.findRequiredView(source, R.id.reviewer_create_name, "field 'reviewerCreateName'");
    target.reviewerCreateName = finder.castView(view, R.id.reviewer_create_name, "field 'reviewerCreateName'");
    view = finder.findRequiredView(source, R.id.reviewer_create_time, "field 'reviewerCreateTime'");
    target.reviewerCreateTime = finder.castView(view, R.id.reviewer_create_time, "field 'reviewerCreateTime'");
    view = finder.findRequiredView(source, R.id.reimbursement_reviewer_recycler, "field 'reviewerRecycler'");
    target.reviewerRecycler = finder.castView(view, R.id.reimbursement_reviewer_recycler, "field 'reviewerRecycler'");
    view = finder.findRequiredView(source, R.id.reviewer_layout, "field 'reviewerLayout'");
    target.reviewerLayout = finder.castView(view, R.id.reviewer_layout, "field 'reviewerLayout'");
    view = finder.findRequiredView(source, R.id.detail_copy_title, "field 'detailCopyTitle'");
    target.detailCopyTitle = finder.castView(view, R.id.detail_copy_title, "field 'detailCopyTitle'");
    view = finder.findRequiredView(source, R.id.reimbursement_copy_recycler, "field 'copyRecycler'");
    target.copyRecycler = finder.castView(view, R.id.reimbursement_copy_recycler, "field 'copyRecycler'");
    view = finder.findRequiredView(source, R.id.copy_layout, "field 'copyLayout'");
    target.copyLayout = finder.castView(view, R.id.copy_layout, "field 'copyLayout'");
    // The description mentions both the field and onViewClicked because this one view serves the
    // assignment and the listener set below.
    view = finder.findRequiredView(source, R.id.reimbursement_resubmit, "field 'reimbursementResubmit' and method 'onViewClicked'");
    target.reimbursementResubmit = finder.castView(view, R.id.reimbursement_resubmit, "field 'reimbursementResubmit'");
    // DebouncingOnClickListener drops taps that come right after one it has just handled, so a
    // double tap does not open two screens or post two events. The clicked view is passed on so
    // that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reimbursement_agree, "field 'reimbursementAgree' and method 'onViewClicked'");
    target.reimbursementAgree = finder.castView(view, R.id.reimbursement_agree, "field 'reimbursementAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reimbursement_refuse, "field 'reimbursementRefuse' and method 'onViewClicked'");
    target.reimbursementRefuse = finder.castView(view, R.id.reimbursement_refuse, "field 'reimbursementRefuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views and still hold
   * the target, so a later tap would still reach onViewClicked.
   */
  @Override
  public void unbind(T target) {
    target.detailUserName = null;
    target.detailStatus = null;
    target.detailNo = null;
    target.detailDept = null;
    target.detailTotal = null;
    target.detailReimburseRecycler = null;
    target.detailImageRecycler = null;
    target.reviewerCreateName = null;
    target.reviewerCreateTime = null;
    target.reviewerRecycler = null;
    target.reviewerLayout = null;
    target.detailCopyTitle = null;
    target.copyRecycler = null;
    target.copyLayout = null;
    target.reimbursementResubmit = null;
    target.reimbursementAgree = null;
    target.reimbursementRefuse = null;
  }
}
