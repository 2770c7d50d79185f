/*
 * Shows the reimbursement list for category 3, the third tab (我已审核) of ReimburseTabFragment. With
 * no stored driver, or with companyId 0, it sends no request and shows the adapter's empty button
 * instead, and that button opens CompanyActivity. Otherwise the presenter fetches page pageIndex.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.ReimbursementDetailActivity;
import com.telbevo.probus.view.adapter.ReviewListAdapter;

/**
 * 报销
 */

public class ReimburseApprovedFragment extends BaseReimburseFragment {

    @Override
    public void initView() {
        super.initView();
        mAdapter.setOnMyItemClickListener(new ReviewListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Category 3 is passed again so the detail screen matches the list the row came
                // from.
                ReimbursementDetailActivity.start(getContext(), mAdapter.getBeans().get(position).id, 3);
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
        if (driverBean == null || driverBean.companyId == 0) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
        } else {
            getPresenter().getReimburses(pageIndex, 3, more);
        }
    }
}
