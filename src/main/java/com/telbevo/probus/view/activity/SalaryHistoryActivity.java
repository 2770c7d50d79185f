/*
 * Lists one year's salary slips with their summed net pay, and lets the user switch the year or
 * open a single slip. The year arrives as a string extra, is parsed into selectYear, and is sent
 * to SalaryPresenter.getYearSalaries. loadSalaries answers with the list, toggles the list views
 * against the "none" notice, and fills the adapter and total. A row tap asks the presenter for
 * that month's slip, and loadSalary opens SalaryDetailActivity with it. The year picker writes
 * selectYear and asks for the year again, so it reuses the same loadSalaries path.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.SalaryBean;
import com.telbevo.probus.presenter.ISalaryView;
import com.telbevo.probus.presenter.SalaryPresenter;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.view.adapter.SalaryYearAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalaryHistoryActivity extends BaseMvpActivity<ISalaryView, SalaryPresenter> implements ISalaryView {
    TextView salaryHistoryYear;
    RecyclerView salaryHistoryRecycler;
    TextView salaryHistoryYearTotal;
    TextView salaryHistoryYearTotalTitle;
    TextView salaryNone;
    View salaryHistoryDivide;
    private SalaryYearAdapter mAdapter;
    /**
     * Replaced by reference in loadSalaries. Row clicks index into whatever list it holds at that
     * time.
     */
    private List<SalaryBean> mSalaryBeans = new ArrayList<>();
    /**
     * The year currently shown. It is set from the Intent, updated by the picker, and used to
     * preselect the picker's wheel.
     */
    private int selectYear;
    private TimePickerView yearTimePv;
    /**
     * startDate is moved back to 1990 in initYearPicker. endDate stays at creation time, so the
     * picker cannot go past the current year.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    private Calendar currentDate = Calendar.getInstance();

    /**
     * 启动工资条列表页面
     */
    public static void start(Context context, String year) {
        Intent intent = new Intent(context, SalaryHistoryActivity.class);
        // The "Year" key must match initView's getStringExtra.
        intent.putExtra("Year", year);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_salary_history;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("工资条");
        initView();
    }

    private void initView() {
        String year = getIntent().getStringExtra("Year");
        // Integer.parseInt throws NumberFormatException when the extra is null or not numeric, so
        // callers must pass a numeric year string.
        selectYear = Integer.parseInt(year);
        salaryHistoryYearTotalTitle.setText(year + "年实发合计");
        salaryHistoryYear.setText(selectYear + "年");
        initYearPicker();
        // The original string is sent, not selectYear. The reply arrives in loadSalaries.
        getPresenter().getYearSalaries(year);
    }

    /**
     * 初始化年份选择器
     */
    private void initYearPicker() {
        startDate.set(Calendar.YEAR, 1990);
        // Only moves the wheel's starting position when a year is known. Zero leaves currentDate
        // at the time the activity was created.
        if (selectYear != 0) {
            currentDate.set(Calendar.YEAR, selectYear);
        }

        yearTimePv = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Date.getYear counts years from 1900, so adding 1900 gives the full calendar year.
            selectYear = date.getYear() + 1900;
            salaryHistoryYear.setText(selectYear + "年");
            salaryHistoryYearTotalTitle.setText(selectYear + "年实发合计");
            // The picker reuses the same request as initView, so the list and total refresh
            // through loadSalaries.
            getPresenter().getYearSalaries(selectYear + "");
        })
                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年份
                .setCancelText(getString(R.string.action_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.action_submit))//确认按钮文字
                .setTitleText("选择年份")
                .setTitleSize(14)//标题文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(0xFFEEEEEE)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(currentDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void loadSalaries(List<SalaryBean> salaryBeans) {
        // The held list is emptied first, so an empty or null result leaves no rows from the
        // previous year behind.
        mSalaryBeans.clear();
        if (salaryBeans == null || salaryBeans.size() == 0) {
            salaryNone.setVisibility(View.VISIBLE);
            salaryHistoryYearTotal.setVisibility(View.GONE);
            salaryHistoryDivide.setVisibility(View.GONE);
            salaryHistoryYearTotalTitle.setVisibility(View.GONE);
            salaryHistoryRecycler.setVisibility(View.GONE);
        } else {
            salaryNone.setVisibility(View.GONE);
            salaryHistoryYearTotal.setVisibility(View.VISIBLE);
            salaryHistoryDivide.setVisibility(View.VISIBLE);
            salaryHistoryYearTotalTitle.setVisibility(View.VISIBLE);
            salaryHistoryRecycler.setVisibility(View.VISIBLE);
            // Keeps the caller's list itself. The adapter and the click handler both read this
            // same instance.
            mSalaryBeans = salaryBeans;
            initSalaryView();
        }
    }

    @Override
    public void loadSalary(SalaryBean salaryBean) {
        // Reached after a row tap. A slip with a year opens the detail screen, and anything else
        // shows an error toast.
        if (salaryBean != null && !TextUtils.isEmpty(salaryBean.year)) {
            // 启动工资条详情页面
            SalaryDetailActivity.start(this, salaryBean);
        } else {
            toast("查询出错！");
        }
    }

    /**
     * 初始化工资条列表
     */
    private void initSalaryView() {
        mAdapter = new SalaryYearAdapter(mSalaryBeans);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter built over mSalaryBeans, so the year and
                // month belong to the tapped row.
                getPresenter().getSalaries(mSalaryBeans.get(position).year, mSalaryBeans.get(position).month);
            }

            @Override
            public void onEmptyClick() {

            }
        });
        // getAdapter is null only before the first setAdapter. This adds the divider once, even
        // though initSalaryView runs again for every year loaded.
        if (salaryHistoryRecycler.getAdapter() == null) {
            salaryHistoryRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                    2, ContextCompat.getColor(this, R.color.text_grey_holo_light)));
        }
        salaryHistoryRecycler.setAdapter(mAdapter);
        salaryHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Sums getSalary over every row. For rows of 3000.5 and 2000, total is 5000.5, which
        // ShowUtil.doubleToString formats.
        double total = 0.0;
        for (SalaryBean salaryBean : mSalaryBeans) total = total + salaryBean.getSalary();
        salaryHistoryYearTotal.setText(ShowUtil.doubleToString(total));
    }

    @Override
    protected SalaryPresenter createPresenter() {
        return new SalaryPresenter(this);
    }

    public void onViewClicked() {
        // The picker is rebuilt on each tap so it opens on the latest selectYear, not the year set
        // when it was first built.
        initYearPicker();
        // 弹出年份选择器
        yearTimePv.show();
    }
}
