/*
 * Lists reimbursements in category 1, the first tab (我发起的) of ReimburseTabFragment, and reloads
 * itself when an EventBean of type 5 arrives on RxBus. The subscription is made in initView and
 * disposed in onDestroyView, so it lasts only as long as the view. Rows open the detail screen
 * with category 1, and the empty button opens CompanyActivity.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.ReimbursementDetailActivity;
import com.telbevo.probus.view.adapter.ReviewListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ReimburseInitiateFragment extends BaseReimburseFragment {

    /**
     * Subscription to EventBean posts on RxBus; it is non-null only between initView and
     * onDestroyView.
     */
    private Disposable mReimburseDispose;

    private void initDispose() {
        mReimburseDispose = RxBus.getInstance()
                .register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                        // observeOn above delivers events on the Android main thread, so onRefresh
                        // runs there; events of any other type are ignored.
                        if (eventBean.getType()==5) {
                            onRefresh();
                        }
                });
    }

    @Override
    public void initView() {
        super.initView();
        initDispose();
        mAdapter.setOnMyItemClickListener(new ReviewListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ReimbursementDetailActivity.start(getContext(), mAdapter.getBeans().get(position).id, 1);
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
            getPresenter().getReimburses(pageIndex, 1, more);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after dispose keeps a later onDestroyView from disposing it a second
        // time.
        if (mReimburseDispose!=null) {
            mReimburseDispose.dispose();
            mReimburseDispose = null;
        }
    }
}
