/*
 * Shows one salary slip as a list of title/content rows, either from a bean passed in or, failing
 * that, the latest slip fetched through SalaryPresenter. initView decides which path to take. The
 * presenter path answers through loadSalary, which switches between the empty and filled layouts
 * and then fills the views through initSalaryView. mSalaryBean is shared state: it is set before
 * initSalaryView reads it, and onViewClicked uses its year to open the yearly history.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.SalaryBean;
import com.telbevo.probus.presenter.ISalaryView;
import com.telbevo.probus.presenter.SalaryPresenter;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.view.adapter.SalaryDetailAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.util.List;

public class SalaryDetailActivity extends BaseMvpActivity<ISalaryView, SalaryPresenter> implements ISalaryView {
    ConstraintLayout emptyLayout;
    TextView salaryDetailYearMonth;
    RecyclerView salaryDetailRecycler;
    TextView salaryDetailSendTime;
    TextView salaryDetailHistory;
    ConstraintLayout salaryLayout;
    /**
     * Holds the slip currently shown. initSalaryView and onViewClicked both read it, so it must be
     * set before either runs.
     */
    private SalaryBean mSalaryBean;
    private SalaryDetailAdapter mAdapter;

    /**
     * 启动工资条详情页面
     */
    public static void start(Context context, SalaryBean salaryBean) {
        // The "SalaryBean" key must match the one initView reads back with getSerializableExtra.
        Intent intent = new Intent(context, SalaryDetailActivity.class);
        intent.putExtra("SalaryBean", salaryBean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_salary_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("工资条");
        initView();
    }

    private void initView() {
        mSalaryBean = (SalaryBean) getIntent().getSerializableExtra("SalaryBean");
        // With no bean, or a bean whose year is empty, the screen asks the presenter for the
        // latest slip. The layouts keep their XML visibility until loadSalary answers.
        if (mSalaryBean == null || TextUtils.isEmpty(mSalaryBean.year)) {
            getPresenter().getLastSalary();
        } else {
            // A usable bean was passed in, so the filled layout is shown right away without a
            // network call.
            emptyLayout.setVisibility(View.GONE);
            salaryLayout.setVisibility(View.VISIBLE);
            initSalaryView();
        }
    }

    /**
     * 初始化工资条列表
     */
    private void initSalaryView() {
        // The header is built from the bean's year and month strings, and the send time is
        // formatted by ScheduleUtil.getYearMonthDay.
        salaryDetailYearMonth.setText(mSalaryBean.year + "年" + mSalaryBean.month + "月薪资");
        salaryDetailSendTime.setText("发送于" + ScheduleUtil.getYearMonthDay(mSalaryBean.sendTime));
        // The adapter is built from the bean's titles and contents, so the rows shown are whatever
        // those two lists hold.
        mAdapter = new SalaryDetailAdapter(mSalaryBean.getTitles(), mSalaryBean.getContents());
        salaryDetailRecycler.setAdapter(mAdapter);
        salaryDetailRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                2, ContextCompat.getColor(this, R.color.text_grey_holo_light)));
        // A LinearLayoutManager lists the rows vertically.
        salaryDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Left empty because this screen only asks for a single slip and never for a list.
     */
    @Override
    public void loadSalaries(List<SalaryBean> salaryBeans) {
    }

    @Override
    public void loadSalary(SalaryBean salaryBean) {
        // Same test as initView: a null bean or an empty year counts as "no slip" and shows the
        // empty layout.
        if (salaryBean == null || TextUtils.isEmpty(salaryBean.year)) {
            emptyLayout.setVisibility(View.VISIBLE);
            salaryLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            salaryLayout.setVisibility(View.VISIBLE);
            // Stored before initSalaryView, which reads only the field and not the argument.
            mSalaryBean = salaryBean;
            initSalaryView();
        }
    }

    @Override
    protected SalaryPresenter createPresenter() {
        return new SalaryPresenter(this);
    }

    public void onViewClicked() {
        // Passes the shown slip's year. SalaryHistoryActivity runs Integer.parseInt on it, so it
        // must be a numeric string.
        SalaryHistoryActivity.start(this, mSalaryBean.year);
    }
}
