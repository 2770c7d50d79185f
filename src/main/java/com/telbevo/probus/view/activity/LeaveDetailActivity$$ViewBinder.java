/*
 * Binds LeaveDetailActivity's text views, recyclers, copy section and three action buttons to
 * their layout ids; each lookup requires the view and names the field if it is absent. The
 * resubmit, agree and refuse buttons also get debouncing click listeners, and all three forward to
 * target.onViewClicked, which tells them apart by view id. unbind clears every field that bind
 * set, so the activity drops its view references.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class LeaveDetailActivity$$ViewBinder<T extends LeaveDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. findRequiredView fetches the view, and castView
        // converts it to the field's declared type; the quoted text names the field in any error.
        View view;
        view = finder.findRequiredView(source, R.id.leave_detail_user_name, "field \'leaveDetailUserName\'");
        target.leaveDetailUserName = finder.castView(view, R.id.leave_detail_user_name, "field \'leaveDetailUserName\'");
        view = finder.findRequiredView(source, R.id.leave_detail_status, "field \'leaveDetailStatus\'");
        target.leaveDetailStatus = finder.castView(view, R.id.leave_detail_status, "field \'leaveDetailStatus\'");
        view = finder.findRequiredView(source, R.id.leave_detail_no, "field \'leaveDetailNo\'");
        target.leaveDetailNo = finder.castView(view, R.id.leave_detail_no, "field \'leaveDetailNo\'");
        view = finder.findRequiredView(source, R.id.leave_detail_dept, "field \'leaveDetailDept\'");
        target.leaveDetailDept = finder.castView(view, R.id.leave_detail_dept, "field \'leaveDetailDept\'");
        view = finder.findRequiredView(source, R.id.leave_detail_type, "field \'leaveDetailType\'");
        target.leaveDetailType = finder.castView(view, R.id.leave_detail_type, "field \'leaveDetailType\'");
        view = finder.findRequiredView(source, R.id.leave_detail_start_time, "field \'leaveDetailStartTime\'");
        target.leaveDetailStartTime = finder.castView(view, R.id.leave_detail_start_time, "field \'leaveDetailStartTime\'");
        view = finder.findRequiredView(source, R.id.leave_detail_end_time, "field \'leaveDetailEndTime\'");
        target.leaveDetailEndTime = finder.castView(view, R.id.leave_detail_end_time, "field \'leaveDetailEndTime\'");
        view = finder.findRequiredView(source, R.id.leave_detail_reason, "field \'leaveDetailReason\'");
        target.leaveDetailReason = finder.castView(view, R.id.leave_detail_reason, "field \'leaveDetailReason\'");
        view = finder.findRequiredView(source, R.id.leave_detail_image_recycler, "field \'leaveDetailImageRecycler\'");
        target.leaveDetailImageRecycler = finder.castView(view, R.id.leave_detail_image_recycler, "field \'leaveDetailImageRecycler\'");
        view = finder.findRequiredView(source, R.id.leave_reviewer_recycler, "field \'leaveReviewerRecycler\'");
        target.leaveReviewerRecycler = finder.castView(view, R.id.leave_reviewer_recycler, "field \'leaveReviewerRecycler\'");
        view = finder.findRequiredView(source, R.id.leave_copy_recycler, "field \'leaveCopyRecycler\'");
        target.leaveCopyRecycler = finder.castView(view, R.id.leave_copy_recycler, "field \'leaveCopyRecycler\'");
        view = finder.findRequiredView(source, R.id.copy_layout, "field \'copyLayout\'");
        target.copyLayout = finder.castView(view, R.id.copy_layout, "field \'copyLayout\'");
        // The description names both the field and the click method, because this view backs both.
        view = finder.findRequiredView(source, R.id.leave_resubmit, "field \'leaveResubmit\' and method \'onViewClicked\'");
        target.leaveResubmit = finder.castView(view, R.id.leave_resubmit, "field \'leaveResubmit\'");
                // A debouncing listener ignores a click that arrives right after another one. This
                // way a quick double tap does not post two resubmit events or open two approval
                // screens.
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The agree button gets the same debounced forwarding to onViewClicked.
        view = finder.findRequiredView(source, R.id.leave_agree, "field \'leaveAgree\' and method \'onViewClicked\'");
        target.leaveAgree = finder.castView(view, R.id.leave_agree, "field \'leaveAgree\'");
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The refuse button is wired the same way as the other two buttons.
        view = finder.findRequiredView(source, R.id.leave_refuse, "field \'leaveRefuse\' and method \'onViewClicked\'");
        target.leaveRefuse = finder.castView(view, R.id.leave_refuse, "field \'leaveRefuse\'");
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The reviewer-section labels are plain text fields with no listeners.
        view = finder.findRequiredView(source, R.id.reviewer_create_name, "field \'reviewerCreateName\'");
        target.reviewerCreateName = finder.castView(view, R.id.reviewer_create_name, "field \'reviewerCreateName\'");
        view = finder.findRequiredView(source, R.id.reviewer_create_time, "field \'reviewerCreateTime\'");
        target.reviewerCreateTime = finder.castView(view, R.id.reviewer_create_time, "field \'reviewerCreateTime\'");
    }

    @Override
    public void unbind(T target) {
        // Clears all seventeen fields assigned in bind; the click listeners stay attached to the
        // views themselves.
        target.leaveDetailUserName = null;
        target.leaveDetailStatus = null;
        target.leaveDetailNo = null;
        target.leaveDetailDept = null;
        target.leaveDetailType = null;
        target.leaveDetailStartTime = null;
        target.leaveDetailEndTime = null;
        target.leaveDetailReason = null;
        target.leaveDetailImageRecycler = null;
        target.leaveReviewerRecycler = null;
        target.leaveCopyRecycler = null;
        target.copyLayout = null;
        target.leaveResubmit = null;
        target.leaveAgree = null;
        target.leaveRefuse = null;
        target.reviewerCreateName = null;
        target.reviewerCreateTime = null;
    }
}
