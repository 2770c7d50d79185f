/*
 * Shows one commuter shift for a month and drives its daily workflow: confirming the task,
 * departing, and arriving at the terminus. The TaskBean passed through start is read in initViews,
 * which subscribes to bus events before initData fills the labels, picks today's entry, and builds
 * the month grid and vehicle-change list. The single action button's meaning is kept in actionType
 * (1 depart, 2 arrive, 3 confirm) together with showIndex, the selected day. Grid taps, presenter
 * callbacks and bus events all rewrite those two fields and the button. Network actions disable
 * the button, and departureValidResult or requestError re-enables it.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.CommuterDetailBean;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.presenter.IOrderDetailView;
import com.telbevo.probus.presenter.OrderDetailPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.view.adapter.MonthScheduleAdapter;
import com.telbevo.probus.view.adapter.MonthScheduleChangeAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通勤报班-排班详情
 */
public class CommuterScheduleDetailActivity extends BaseMvpActivity<IOrderDetailView, OrderDetailPresenter> implements IOrderDetailView {

    //视图由 CommuterScheduleDetailActivity$$ViewBinder 绑定
    TextView lineName;
    TextView shiftName;
    TextView startTime;
    TextView runStatus;
    TextView remark;
    TextView expectKilometer;
    TextView callDispatcher;
    TextView scheduleMonth;
    RecyclerView monthRecycler;
    TextView changeNotice;
    TextView actionSites;
    RecyclerView changeRecycler;
    Button action;

    /**
     * Read from the intent in initViews; its commuterDetails entries are mutated in place by bus
     * events, and the grid adapter shows that same list.
     */
    private TaskBean mBean;
    /**
     * Entry shown on the action button; null when today has no matching entry and no grid cell has
     * been tapped.
     */
    private CommuterDetailBean mShowDetailBean;
    /**
     * Index of mShowDetailBean inside mBean.commuterDetails; stays -1 until today's entry is found
     * or a cell is tapped.
     */
    private int showIndex = -1;
    private MonthScheduleAdapter mMonthScheduleAdapter;
    private MonthScheduleChangeAdapter mChangeAdapter;
    /**
     * Entries shown in the change list: replacement-vehicle entries (status 4) and any entry whose
     * plate differs from firstNumberPlate.
     */
    private List<CommuterDetailBean> mChangeDetailBeans = new ArrayList<>();
    /**
     * What the action button does on click: 1 departs, 2 opens the arrival form, 3 confirms the
     * task; 0 before any branch sets it, which onViewClicked ignores.
     */
    private int actionType;
    /**
     * Bus subscription kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    /**
     * The extra key "TaskBean" must match the one initViews reads back with getSerializableExtra.
     */
    public static void start(Context context, TaskBean bean) {
        Intent intent = new Intent(context, CommuterScheduleDetailActivity.class);
        intent.putExtra("TaskBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_commuter_schedule_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("详情");

        // The bean must be present; every later step dereferences mBean without a null check.
        mBean = (TaskBean) getIntent().getSerializableExtra("TaskBean");

        //监听事件
        mDisposable = RxBus.getInstance().register(EventBean.class).subscribe(bean -> {
            if (15 == bean.getType()) {//开始行程
                mBean.commuterDetails.get(showIndex).status = 1;
                mBean.commuterDetails.get(showIndex).beginImg = bean.getFormOrderBean().getUrl();
                mBean.commuterDetails.get(showIndex).beginKilometer = bean.getFormOrderBean().getKilometer();
                mBean.commuterDetails.get(showIndex).realBeginTime = ScheduleUtil.currentTime();
                mMonthScheduleAdapter.notifyDataSetChanged();
                action.setText(mShowDetailBean.getRunDay() + "  到达终点");
                actionType = 2;
            } else if (16 == bean.getType()) {//结束行程
                mBean.commuterDetails.get(showIndex).status = 2;
                mBean.commuterDetails.get(showIndex).endImg = bean.getFormOrderBean().getUrl();
                mBean.commuterDetails.get(showIndex).endKilometer = bean.getFormOrderBean().getKilometer();
                mBean.commuterDetails.get(showIndex).realEndTime = ScheduleUtil.currentTime();
                mMonthScheduleAdapter.notifyDataSetChanged();
                boolean hasUnconfirmed = false;
                // Scans from the selected day to the end of the month, so unconfirmed entries
                // before showIndex are ignored. For example, with 30 entries and showIndex 10,
                // only indices 10 to 29 are checked for checkStatus 0.
                for (int i = showIndex; i < mBean.commuterDetails.size(); i++) {
                    if (mBean.commuterDetails.get(i).checkStatus == 0)
                        hasUnconfirmed = true;
                }
                if (hasUnconfirmed) {
                    action.setText("确认任务");
                    actionType = 3;
                } else {
                    action.setVisibility(View.GONE);
                }
            }
        });


        // Runs after the subscription is set up, so an event arriving during setup is still
        // observed; initData also creates mMonthScheduleAdapter, which the handler calls.
        initData();

        // The sites button becomes visible only when the task has at least one site.
        if (mBean.sites.size() > 0) {
            actionSites.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        lineName.setText(mBean.lineName);
        shiftName.setText(mBean.shiftName);
        startTime.setText(mBean.startTime + "发车");
        expectKilometer.setText("预计" + mBean.expectedKilometer + "公里");
        remark.setText(TextUtils.isEmpty(mBean.remark) ? "暂无备注" : "行程备注：" + mBean.remark);
        // Shows the first seven characters of startDate; a shorter string would make substring
        // throw.
        scheduleMonth.setText(mBean.startDate.substring(0, 7));


        // Each entry lands in at most one branch: status 4 goes only to the change list. Any other
        // entry may become today's selection and may also join the change list. If several entries
        // share today's runDate, the last one wins.
        for (int i = 0; i < mBean.commuterDetails.size(); i++) {
            if (mBean.commuterDetails.get(i).status == 4) {//替换车辆
                mChangeDetailBeans.add(mBean.commuterDetails.get(i));
            } else {
                if (mBean.commuterDetails.get(i).runDate.equals(ScheduleUtil.getCurrentDay())) {
                    mShowDetailBean = mBean.commuterDetails.get(i);
                    showIndex = i;
                }
                //与行程车牌号不一致
                if (!mBean.firstNumberPlate.equals(mBean.commuterDetails.get(i).numberPlate)) {
                    mChangeDetailBeans.add(mBean.commuterDetails.get(i));
                }
            }
        }

        // taskType selects the button mode. For 0 the button confirms the task unless today's trip
        // is already in progress. For 1 it follows today's status (depart, arrive, or hidden). Any
        // other value is shown as finished with no button.
        if (mBean.taskType == 0) {
            runStatus.setText("请于排班日 " + mBean.startTime + "准时发车");
            action.setVisibility(View.VISIBLE);
            if (mShowDetailBean != null && mShowDetailBean.status == 1) {
                action.setText(mShowDetailBean.getRunDay() + "  到达终点");
                actionType = 2;
            } else {
                action.setText("确认任务");
                actionType = 3;
            }
        } else if (mBean.taskType == 1) {
            runStatus.setText("请于排班日 " + mBean.startTime + "准时发车");
            // With taskType 1 and no entry for today, the button keeps its layout visibility and
            // actionType stays 0.
            if (mShowDetailBean != null) {
                if (mShowDetailBean.status == 0) {
                    action.setVisibility(View.VISIBLE);
                    action.setText(mShowDetailBean.getRunDay() + "  发车");
                    actionType = 1;
                } else if (mShowDetailBean.status == 1) {
                    action.setVisibility(View.VISIBLE);
                    action.setText(mShowDetailBean.getRunDay() + "  到达终点");
                    actionType = 2;
                } else {
                    action.setVisibility(View.GONE);
                }
            }
        } else {
            runStatus.setText("已完成");
            action.setVisibility(View.GONE);
        }


        mMonthScheduleAdapter = new MonthScheduleAdapter(mBean.startDate, mBean.firstNumberPlate, mBean.commuterDetails);
        // Tapping a cell makes that day the selection and resets the button from its status.
        // Statuses 2 and 3 also open the completed-trip screen. A status outside 0 to 4 changes
        // the selection but leaves the button unchanged.
        mMonthScheduleAdapter.setOnItemClickListener(position -> {
            mShowDetailBean = mBean.commuterDetails.get(position);
            showIndex = position;

            switch (mShowDetailBean.status) {
                case 0://未开始
                    action.setVisibility(View.VISIBLE);
                    action.setText(mShowDetailBean.getRunDay() + "  发车");
                    actionType = 1;
                    break;
                case 1://行程中
                    action.setVisibility(View.VISIBLE);
                    action.setText(mShowDetailBean.getRunDay() + "  到达终点");
                    actionType = 2;
                    break;
                case 2://已完成
                case 3:
                    action.setVisibility(View.GONE);
                    OrderCompletedActivity.start(getContext(), new TaskDailyBean(mBean, position));
                    break;
                case 4://换车
                    action.setVisibility(View.GONE);
                    break;
            }
        });
        monthRecycler.setAdapter(mMonthScheduleAdapter);
        // Seven columns lay the month out as rows of seven cells.
        monthRecycler.setLayoutManager(new GridLayoutManager(this, 7));


        // The change notice and list appear only when at least one entry was collected; otherwise
        // mChangeAdapter stays null.
        if (mChangeDetailBeans.size() > 0) {
            changeNotice.setVisibility(View.VISIBLE);
            mChangeAdapter = new MonthScheduleChangeAdapter(mChangeDetailBeans);
            changeRecycler.setAdapter(mChangeAdapter);
            changeRecycler.setVisibility(View.VISIBLE);
            changeRecycler.setLayoutManager(new LinearLayoutManager(this));
        }
    }


    /**
     * Shared by all three bound buttons and reached through their debouncing listeners; view ids
     * select the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_dispatcher://呼叫调度
                DialogHelper.showDialog(this, "呼叫", "取消", "温馨提示", "呼叫调度 " + mBean.createPhone, new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Uses request code 100, the same as the location request;
                            // onRequestPermissionsResult tells them apart by permission name and
                            // places the call once the permission is granted.
                            ActivityCompat.requestPermissions(CommuterScheduleDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                        } else {
                            callPhone();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.action_sites://查看站点
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                } else {
                    CommuterOrderMapDetailActivity.start(this, new TaskDailyBean(mBean, 0), mBean.sites);
                }
                break;
            case R.id.action:
                switch (actionType) {
                    case 1://发车
                        //判断发车日期
                        int i = ScheduleUtil.compareToday(mShowDetailBean.runDate);
                        if (i == -1) {
                            getPresenter().departureValid(mBean.commuterDetails.get(showIndex).id, 1);
                            action.setClickable(false);
                        } else if (i == 0) {
                            long timeInterval = ScheduleUtil.getTimeInterval(mShowDetailBean.runDate + " " + mBean.startTime);
                            // An interval of 15 or more asks for confirmation before departing.
                            // Cancel re-enables the button, while OK leaves it disabled until
                            // departureValidResult or requestError.
                            if (timeInterval >= 15) {//提示
                                DialogHelper.showDialog(this, "确定", "取消", "温馨提示", "未到发车时间，确认发车？", new DialogHelper.OnOkClickListener() {
                                    @Override
                                    public void onOkClick(DialogInterface dialog) {
                                        getPresenter().departureValid(mBean.commuterDetails.get(showIndex).id, 1);
                                    }

                                    @Override
                                    public void onCancelClick(DialogInterface dialog) {
                                        action.setClickable(true);
                                    }
                                });
                            } else {
                                getPresenter().departureValid(mBean.commuterDetails.get(showIndex).id, 1);
                            }
                            // Disables the button on both paths of today's branch, including while
                            // the dialog is open, so a second departure request cannot be sent.
                            action.setClickable(false);
                        } else {
                            toast("日期未到，无法发车");
                        }
                        break;
                    case 2://到达终点
                        // Mode 2 opens the form for the arrival record of the selected day; the
                        // result comes back as bus event 16.
                        OrderFormActivity.start(this, 2, new TaskDailyBean(mBean, showIndex));
                        break;
                    case 3://确认任务
                        // Confirms the whole schedule, not the selected day; confirmSuccess or
                        // requestError re-enables the button.
                        getPresenter().confirmTask(mBean.scheduleId, 1);
                        action.setClickable(false);
                        break;
                }
                break;
        }
    }

    private void callPhone() {
        try {
            // ACTION_CALL dials directly and needs CALL_PHONE; a SecurityException is only
            // printed, so the user sees nothing.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mBean.createPhone)));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void departureValidResult(Boolean valid) {
        if (valid) {
            OrderFormActivity.start(CommuterScheduleDetailActivity.this, 1, new TaskDailyBean(mBean, showIndex));
        } else {
            toast("有进行中的任务,不可以继续发车");
        }
        action.setClickable(true);
    }

    /**
     * 确认任务成功
     */
    @Override
    public void confirmSuccess() {
        toast("确认成功");
        // Changes the task type only in memory, so later grid taps and bus events work on a
        // confirmed task without reloading.
        mBean.taskType = 1;
        // After confirming, the button offers departure only when the selected day has not
        // started; otherwise, or with no selection, it is hidden.
        if (mShowDetailBean != null) {
            if (mShowDetailBean.status == 0) {
                action.setText(mShowDetailBean.getRunDay() + "  发车");
                action.setClickable(true);
                actionType = 1;
            } else {
                action.setVisibility(View.GONE);
            }
        } else {
            action.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
        // Re-enables the button so a failed departure check or confirmation can be retried.
        action.setClickable(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each branch requires exactly one permission with a single granted result, so a denial or
        // a combined request does nothing.
        if (requestCode == 100 && permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0])
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            callPhone();
        if (requestCode == 100 && permissions.length == 1 && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            CommuterOrderMapDetailActivity.start(this, new TaskDailyBean(mBean, 0), mBean.sites);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from touching views and adapters after the screen is gone;
        // nulling guards against a second dispose.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
