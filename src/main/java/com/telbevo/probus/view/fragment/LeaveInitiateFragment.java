/*
 * Shows the first leave list, "我发起的", loading leaves with list type 1 and opening tapped rows in
 * LeaveDetailActivity with that 1. It also listens on RxBus for an EventBean of type 4 and reloads
 * itself when one arrives. LeaveTabFragment reacts to the same event by switching the pager to
 * this page, position 0.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ReviewListBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.LeaveDetailActivity;
import com.telbevo.probus.view.adapter.ReviewListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LeaveInitiateFragment extends BaseLeaveFragment {

    /**
     * Holds the RxBus subscription from initView until onDestroyView disposes it; it stays null
     * before initView and after disposal.
     */
    private Disposable mLeaveDispose;

    private void initDispose() {
        // Events are moved to the main thread before onRefresh runs, because the refresh touches
        // the list views; any other event type is ignored.
        mLeaveDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> {
                    if (bean.getType() == 4) {
                        onRefresh();
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        // Subscribes before the click listener is set, so each initView call makes one new
        // subscription, and onDestroyView must run before the next one.
        initDispose();
        mAdapter.setOnMyItemClickListener(new ReviewListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                LeaveDetailActivity.start(getContext(),
                        ((ReviewListBean) ((ReviewListAdapter) mAdapter).getBeans().get(pos)).id, 1);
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
        // With no stored driver, or a companyId of 0, no request is sent; the swipe stops and the
        // empty button for CompanyActivity is shown.
        if (bean == null || bean.companyId == 0L) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
            return;
        }
        getPresenter().getLeaves(pageIndex, 1, more);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing ends the bus subscription once the view is gone, so a later type 4 event does
        // not call onRefresh on a fragment without views.
        if (mLeaveDispose != null) {
            mLeaveDispose.dispose();
            mLeaveDispose = null;
        }
    }
}
