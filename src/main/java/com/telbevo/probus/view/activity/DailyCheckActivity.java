/*
 * Lists the driver's daily checks page by page. loadData skips the query when the cached driver
 * has no company and shows the adapter's empty button, which opens CompanyActivity. Otherwise the
 * presenter fetches page pageIndex and answers through resultData, which replaces or appends rows
 * and sets the footer state. The add button opens a new check only when a company car is bound.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.base.BaseMvpRecyclerActivity;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.presenter.DailyCheckPresenter;
import com.telbevo.probus.presenter.IDailyCheckView;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.StaticListener;
import com.telbevo.probus.view.adapter.DailyCheckAdapter;

import java.util.ArrayList;

/**
 * 日常检查
 */
public class DailyCheckActivity extends BaseMvpRecyclerActivity<IDailyCheckView, DailyCheckPresenter, DailyCheckAdapter>
        implements IDailyCheckView {


    TextView dailyCheckAdd;

    public static void start(Context context) {
        Intent starter = new Intent(context, DailyCheckActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void loadData(boolean more) {
        DriverBean driverBean = (DriverBean) SpUtils.getBean("driver");
        // With no cached driver or no company, the pull-to-refresh indicator is stopped and the
        // presenter is never called.
        if (driverBean == null || driverBean.companyId == 0) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
            return;
        }
        getPresenter().loadData(pageIndex, more);
    }

    @Override
    protected DailyCheckPresenter createPresenter() {
        return new DailyCheckPresenter(this);
    }

    @Override
    public void resultData(ListResponse<DailyCheckBean> response, boolean more) {
        stopSwipe();
        // Skips the update when there is no adapter.
        if (mAdapter == null)
            return;
        totalPage = response.pages;
        mAdapter.load(false);
        // A non-"more" load is a refresh, so old rows are cleared before new ones are added.
        if (!more)
            mAdapter.clear();
        // Footer status is 2 once pageIndex reaches totalPage, for example page 3 of 3 pages, and
        // 0 otherwise.
        mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
        // A null or empty list adds no rows, but the footer and clearing above still apply.
        if (response.list != null && response.list.size() > 0)
            mAdapter.addAll(response.list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_daily_check;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setupToolbar("日常检查");
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DailyCheckDetailActivity.actionStart(DailyCheckActivity.this, mAdapter.getBeans().get(position));
            }

            @Override
            public void onEmptyClick() {
                // The empty button appears only for a driver without a company (see loadData), so
                // it leads to binding one.
                CompanyActivity.start(DailyCheckActivity.this);
            }
        });

        dailyCheckAdd.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View view) {
                if (isTimeEnabled()) {
                    DriverBean driverBean = SpUtils.getDriver();
                    // Reads the cached driver at click time, so a car bound since the screen
                    // opened is honored. companyCarId 0 means no car, and the add screen stays
                    // closed.
                    if (driverBean.companyCarId == 0) {
                        toast("未绑定企业车辆");
                        return;
                    }
                    DailyCheckAddActivity.actionStart(getContext());
                }
            }
        });
    }

    @Override
    protected DailyCheckAdapter createAdapter() {
        return new DailyCheckAdapter(new ArrayList<DailyCheckBean>());
    }
}
