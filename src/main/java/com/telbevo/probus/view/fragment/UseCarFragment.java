/*
 * Shows a paged list of use-car entries from UseCarListPresenter, with results returned through
 * resultData. Before each load the fragment reads an "origin" argument: origin 1 queries with the
 * filter saved under "useCarFilter", and any other value queries with no cities or times. Tapping
 * a row opens UseCarDetailActivity with that entry's id.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.UseCarBean;
import com.telbevo.probus.bean.UseCarFilterBean;
import com.telbevo.probus.presenter.IUseCarListView;
import com.telbevo.probus.presenter.UseCarListPresenter;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.UseCarDetailActivity;
import com.telbevo.probus.view.adapter.UseCarAdapter;

import java.util.ArrayList;

public class UseCarFragment extends BaseMvpRecyclerFragment<IUseCarListView, UseCarListPresenter, UseCarAdapter>
        implements IUseCarListView {


    @Override
    protected UseCarAdapter createAdapter() {
        return new UseCarAdapter(new ArrayList<UseCarBean>());
    }

    @Override
    protected UseCarListPresenter createPresenter() {
        return new UseCarListPresenter(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UseCarDetailActivity.start(getContext(), mAdapter.getBeans().get(position).getId());
            }

            @Override
            public void onEmptyClick() {

            }
        });
    }

    @Override
    protected void loadData(boolean more) {
        UseCarFilterBean filterBean=(UseCarFilterBean) SpUtils.getBean("useCarFilter");
        // With no saved filter, a default UseCarFilterBean is used, so its fields can be read
        // without a null check.
        if(filterBean==null) filterBean=new UseCarFilterBean();
        // getArguments must be non-null. A bundle without "origin" gives 0, which takes the
        // unfiltered branch.
        int origin=getArguments().getInt("origin");
        // origin 1 uses the saved filter, otherwise an unfiltered query with origin 2
        if(origin==1){
            // This branch passes the filter's own origin field rather than the fragment argument.
            getPresenter().getPageUseCar(pageIndex, filterBean.selectOCityName,
                    filterBean.selectDCityName,
                    filterBean.beginTime,
                    filterBean.endTime,
                    filterBean.origin,
                    more);
        }else {
            // Unfiltered query: null cities and times, with a fixed origin value of 2.
            getPresenter().getPageUseCar(pageIndex, null,
                    null,
                    null,
                    null,
                    2,
                    more);
        }

    }

    @Override
    public void resultData(ListResponse<UseCarBean> baseListResponse, boolean more) {
        stopSwipe();
        if (mAdapter != null) {
            totalPage = baseListResponse.pages;
            mAdapter.load(false);
            if (!more) mAdapter.clear();
            // Same paging rule as the task lists: footer status 2 when pageIndex reaches
            // totalPage, otherwise 0. A refresh clears the rows before appending.
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            if (baseListResponse.list != null && baseListResponse.list.size() > 0)
                mAdapter.addAll(baseListResponse.list);
        }
    }
}
