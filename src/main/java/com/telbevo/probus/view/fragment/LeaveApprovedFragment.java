/*
 * Shows the third leave list, "我已审核", on the leave tab pager; it asks the presenter for leaves
 * with list type 3 and opens a tapped row in LeaveDetailActivity with the same 3, while list
 * setup, paging and refresh are inherited from BaseLeaveFragment.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.ReviewListBean;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.LeaveDetailActivity;
import com.telbevo.probus.view.adapter.ReviewListAdapter;

public class LeaveApprovedFragment extends BaseLeaveFragment {

    @Override
    public void initView() {
        super.initView();
        mAdapter.setOnMyItemClickListener(new ReviewListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped position indexes the adapter's current bean list, so it must refer to
                // the rows the adapter is showing.
                LeaveDetailActivity.start(getContext(),
                        ((ReviewListBean) ((ReviewListAdapter) mAdapter).getBeans().get(pos)).id, 3);
            }

            @Override
            public void onEmptyClick() {
                CompanyActivity.start(getActivity());
            }
        });
    }

    @Override
    public void loadData(boolean more) {
        DriverBean bean = (DriverBean) SpUtils.getBean("driver");
        // With no stored driver, or a companyId of 0, no request is sent; the swipe indicator is
        // stopped and the empty button, which opens CompanyActivity, is shown instead.
        if (bean == null || bean.companyId == 0L) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
            return;
        }
        getPresenter().getLeaves(pageIndex, 3, more);
    }
}
