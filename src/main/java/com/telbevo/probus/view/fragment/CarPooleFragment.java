/*
 * Shows a paged list of CarPooleBean entries; the presenter fetches each page and hands it back
 * through resultData. loadData chooses the query. When the origin argument is 1, as
 * BusGroupFragment sets it, the criteria come from the filter bean saved under "arPooleFilter".
 * Any other origin sends a query with no criteria and origin 2. Tapping a row opens the detail
 * screen for that row's id.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.CarPooleFilterBean;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.presenter.CarPooleListPresenter;
import com.telbevo.probus.presenter.ICarPooleListView;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CarPooleDetailActivity;
import com.telbevo.probus.view.adapter.CarPooleAdapter;

import java.util.ArrayList;

public class CarPooleFragment extends BaseMvpRecyclerFragment<ICarPooleListView, CarPooleListPresenter, CarPooleAdapter> implements ICarPooleListView {

    public CarPooleFragment() {
    }

    @Override
    protected CarPooleAdapter createAdapter() {
        return new CarPooleAdapter(new ArrayList<CarPooleBean>());
    }

    @Override
    protected CarPooleListPresenter createPresenter() {
        return new CarPooleListPresenter(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the adapter's current beans, so it refers to the list as last
                // loaded.
                CarPooleDetailActivity.start(getContext(), mAdapter.getBeans().get(pos).getId());
            }

            @Override
            public void onEmptyClick() {

            }
        });
    }

    @Override
    protected void loadData(boolean more) {

        CarPooleFilterBean bean = (CarPooleFilterBean) SpUtils.getBean("arPooleFilter");
        // With no saved filter, a fresh bean supplies its default field values.
        if (bean == null) {
            bean = new CarPooleFilterBean();
        }
        if (getArguments().getInt("origin") == 1) {
            getPresenter().getPageCarPoole(pageIndex, bean.selectOCityName, bean.selectDCityName, bean.beginTime, bean.endTime, bean.minSeat, bean.maxSeat, bean.origin, more);
        } else {
            getPresenter().getPageCarPoole(pageIndex, null, null, null, null, null, null, 2, more);
        }
    }

    /**
     * When more is false the list is replaced; when true the next page is appended.
     */
    @Override
    public void resultData(ListResponse<CarPooleBean> result, boolean more) {
        stopSwipe();
        if (mAdapter != null) {
            // The footer shows state 2 once pageIndex has reached totalPage (for example page 3 of
            // 3) and state 0 while pages remain. Items are appended only when the page holds at
            // least one entry.
            totalPage = result.pages;
            mAdapter.load(false);
            if (!more) mAdapter.clear();
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            if (result.list != null && result.list.size() > 0)
                mAdapter.addAll(result.list);
        }
    }

}
