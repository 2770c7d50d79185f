/*
 * Lists reimbursements in category 2, the second tab (待我审核) of ReimburseTabFragment. Tapping a row
 * opens the detail screen with category 2, and the empty button opens CompanyActivity.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.ReimbursementDetailActivity;
import com.telbevo.probus.view.adapter.ReviewListAdapter;

public class ReimburseTodoFragment extends BaseReimburseFragment {

    @Override
    public void initView() {
        super.initView();
        mAdapter.setOnMyItemClickListener(new ReviewListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ReimbursementDetailActivity.start(getContext(), mAdapter.getBeans().get(position).id, 2);
            }

            @Override
            public void onEmptyClick() {
                CompanyActivity.start(getActivity());
            }
        });
    }

    @Override
    public void loadData(boolean more) {
        DriverBean driverBean = (DriverBean) SpUtils.getBean("driver");
        // No request is made without a stored driver or with companyId 0. The pull-to-refresh is
        // stopped and the empty button is shown in its place.
        if (driverBean == null || driverBean.companyId == 0) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
        } else {
            getPresenter().getReimburses(pageIndex, 2, more);
        }
    }
}
