/*
 * Lists reimbursements in category 4, the fourth tab (抄送给我) of ReimburseTabFragment, and opens the
 * detail screen with that same category for a tapped row.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.ReimbursementDetailActivity;
import com.telbevo.probus.view.adapter.ReviewListAdapter;

public class ReimburseCopyFragment extends BaseReimburseFragment {

    @Override
    public void initView() {
        super.initView();
        mAdapter.setOnMyItemClickListener(new ReviewListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ReimbursementDetailActivity.start(getContext(), mAdapter.getBeans().get(position).id,4);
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
        // Without a stored driver, or with companyId 0, no request is sent. The refresh is stopped
        // and the adapter's empty button, which opens CompanyActivity, is shown in its place.
        if (driverBean == null || driverBean.companyId == 0) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
        } else {
            getPresenter().getReimburses(pageIndex, 4, more);
        }
    }
}
