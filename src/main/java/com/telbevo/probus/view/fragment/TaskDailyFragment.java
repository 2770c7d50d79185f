/*
 * Shows one day's tasks under a horizontal strip holding the days of a chosen month. initView
 * builds the month picker, the task list listener and the day strip, in that order. initDateList
 * fills the strip for selectYear and selectMonth, selecting today in the current month and day 1
 * in any other. Choosing a day or a month updates selectDay and calls onRefresh. loadData then
 * asks TaskDailyPresenter for that day's tasks and for plan tasks. Replies arrive through
 * resultData, resultSchedule and resultPlanTask, and the last of these posts an EventBean on
 * RxBus.
 */
package com.telbevo.probus.view.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.bean.TaskDateBean;
import com.telbevo.probus.presenter.ITaskDailyView;
import com.telbevo.probus.presenter.TaskDailyPresenter;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.view.activity.CommuterScheduleDetailActivity;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.OrderCompletedActivity;
import com.telbevo.probus.view.activity.TouringOrderDetailActivity;
import com.telbevo.probus.view.adapter.TaskDailyAdapter;
import com.telbevo.probus.view.adapter.TaskDateAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TaskDailyFragment extends BaseMvpRecyclerFragment<ITaskDailyView, TaskDailyPresenter, TaskDailyAdapter> implements ITaskDailyView {

    RecyclerView dateRecycler;

    /**
     * Month shown in the strip, 1 to 12, unlike the 0-based Calendar.MONTH.
     */
    private int selectMonth;

    private int selectYear;

    /**
     * Selected day of the month, 1-based; the strip's adapter position is selectDayIndex - 1.
     */
    private int selectDayIndex = 1;

    /**
     * Selected date as yyyy-MM-dd; it is the argument to getDailyTask.
     */
    private String selectDay;

    /**
     * Scratch calendar reused by initDateList. After that method runs, it sits on the last day of
     * the selected month, and onViewClicked passes that date to the picker.
     */
    private Calendar selectDate = Calendar.getInstance();

    private TaskDateAdapter mTaskDateAdapter;

    private List<TaskDateBean> mTaskDateBeans = new ArrayList<>();

    private TimePickerView pvTime;

    @Override
    protected void initView() {
        super.initView();
        // Must run before initDateRecycler so that selectYear and selectMonth are set when the
        // first day list is built.
        initTimeDate();
        mAdapter.setOnMyItemClickListener(new TaskDailyAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // orderStatus 2 or 3 opens OrderCompletedActivity directly. Otherwise, orderType 1
                // first fetches the schedule by parentId, whose reply reaches resultSchedule, and
                // any other type opens TouringOrderDetailActivity.
                if (mAdapter.getBeans().get(position).orderStatus==2 || mAdapter.getBeans().get(position).orderStatus==3) {
                    OrderCompletedActivity.start(getContext(),mAdapter.getBeans().get(position));
                } else {
                    if (mAdapter.getBeans().get(position).orderType==1) {
                        getPresenter().getScheduleDetail(mAdapter.getBeans().get(position).parentId);
                    } else {
                        TouringOrderDetailActivity.start(getContext(),mAdapter.getBeans().get(position));
                    }
                }
            }

            @Override
            public void onEmptyClick() {
                CompanyActivity.start(getActivity());
            }

            @Override
            public void onConfirmClick(int position) {

            }
        });
        initDateRecycler();
    }

    @Override
    protected TaskDailyAdapter createAdapter() {
        return new TaskDailyAdapter(new ArrayList<>());
    }

    @Override
    protected TaskDailyPresenter createPresenter() {
        return new TaskDailyPresenter(this);
    }

    @Override
    protected void loadData(boolean more) {
        // more is ignored here: the whole day is always fetched again, along with the
        // plan-task check.
        getPresenter().getDailyTask(selectDay);
        getPresenter().getPlanTask();
        if (dateRecycler!=null) {
            // Converts the 1-based day to an adapter position, so day 7 scrolls to position 6;
            // skipped while dateRecycler is unbound.
            dateRecycler.smoothScrollToPosition(selectDayIndex-1);
        }
    }

    private void initTimeDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Read before startDate is overwritten, so the strip starts on the current year and month.
        selectYear = startDate.get(Calendar.YEAR);
        selectMonth = startDate.get(Calendar.MONTH)+1;

        startDate.set(2000,Calendar.JANUARY,1,0,0,0);
        endDate.set(2049, Calendar.DECEMBER, 31, 0, 0, 0);

        // The picker shows only year and month columns, over January 2000 to December 2049; the
        // day is chosen from the strip.
        pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            // Date.getYear counts from 1900 and getMonth from 0, so picking March 2024 gives
            // selectYear 2024 and selectMonth 3.
            selectYear = date.getYear()+1900;
            selectMonth = date.getMonth()+1;
            // Rebuilding the list resets selectDayIndex and selectDay, so the adapter's highlight
            // and the scroll below follow the new month.
            initDateList();
            mTaskDateAdapter.setSelectIndex(selectDayIndex-1);
            mTaskDateAdapter.notifyDataSetChanged();
            //刷新界面
            onRefresh();
            dateRecycler.smoothScrollToPosition(selectDayIndex-1);
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(getString(R.string.action_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.action_submit))//确认按钮文字
                .setTitleText("选择有效期")//标题文字
                .setTitleSize(14)//标题文字大小
                .setTitleSize(18)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(0xFFEEEEEE)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    private void initDateRecycler() {
        initDateList();
        mTaskDateAdapter = new TaskDateAdapter(mTaskDateBeans,selectDayIndex-1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(manager);
        dateRecycler.setAdapter(mTaskDateAdapter);
        // The listener receives a 0-based position. selectDay is taken from that row's full date,
        // and selectDayIndex is stored 1-based.
        mTaskDateAdapter.setOnMyItemClickListener(selectDayIndex1 -> {
            selectDay = mTaskDateBeans.get(selectDayIndex1).getFullDate();
            selectDayIndex = selectDayIndex1+1;
            //刷新界面
            onRefresh();
        });
    }

    private void initDateList() {
        selectDate.set(Calendar.YEAR,selectYear);
        selectDate.set(Calendar.MONTH,selectMonth-1);
        // The day is pinned to 1 so the calendar points into the chosen month, whatever day it
        // held before.
        selectDate.set(Calendar.DATE,1);

        Calendar calendar = Calendar.getInstance();
        // Only when the chosen month is today's month is today preselected; otherwise day 1 is.
        boolean currentMonth = calendar.get(Calendar.YEAR)==selectYear&&calendar.get(Calendar.MONTH)+1==selectMonth;
        if (currentMonth) {
            selectDayIndex = calendar.get(Calendar.DATE);
            selectDate.set(Calendar.DATE,selectDayIndex);
        } else {
            selectDayIndex = 1;
        }
        selectDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selectDate.getTime());
        selectDate.set(Calendar.DATE,1);
        // roll changes only the day field, so rolling back from day 1 wraps to the month's last
        // day without leaving the month: 28 for February 2023, 29 for February 2024.
        selectDate.roll(Calendar.DATE, -1);
        int maxDay = selectDate.get(Calendar.DATE);
        // Cleared and refilled in place; the strip's adapter was built with this same list object.
        mTaskDateBeans.clear();
        for (int i = 1; i <= maxDay; i++) {
            selectDate.set(Calendar.DATE,i);
            // Short label is month-day unpadded (3-7). Full date is zero-padded (...-03-07). The
            // row at selectDayIndex reads 今天 only in the current month; other rows show the
            // weekday.
            mTaskDateBeans.add(new TaskDateBean(selectMonth+"-"+i,selectYear+"-"+(selectMonth<10?"0"+selectMonth:selectMonth)+"-"+(i<10?"0"+i:i),currentMonth&&i==selectDayIndex?"今天":ScheduleUtil.getWeek(selectDate.get(Calendar.DAY_OF_WEEK)),i==selectDayIndex));
        }
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_daily_task;
    }

    @Override
    public void resultData(List<TaskDailyBean> list) {
        // Each reply replaces the whole list, matching loadData's single-day fetch.
        stopSwipe();
        if (mAdapter != null) {
            mAdapter.load(false);
            mAdapter.clear();
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            }
        }
    }

    @Override
    public void resultSchedule(TaskBean taskBean) {
        if (taskBean!=null) {
            CommuterScheduleDetailActivity.start(getContext(),taskBean);
        }
    }

    /**
     * Posted on RxBus for any subscriber: type 13 when hasData is true, 14 otherwise.
     */
    @Override
    public void resultPlanTask(boolean hasData) {
        //有待出车的任务
        RxBus.getInstance().post(new EventBean(hasData?13:14));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked() {
        // Opens the picker on the selected month. selectDate's day is the month's last, and the
        // picker shows no day column.
        pvTime.setDate(selectDate);
        pvTime.show();
    }
}
