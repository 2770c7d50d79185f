/*
 * Shows one touring order, received as a serializable TaskDailyBean extra, and moves it forward
 * through the action button. That button confirms the task, checks departure, or opens the order
 * form. What is shown comes from mBean.orderStatus (0, 1 or any other value) and checkStatus. The
 * presenter callbacks confirmSuccess, departureValidResult and requestError update mBean and the
 * button. The button is made unclickable after most taps and clickable again by those callbacks,
 * by a cancelled dialog, or by onResume. An RxBus subscription, live until onDestroy, either
 * switches the screen to the running state or closes it.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.presenter.IOrderDetailView;
import com.telbevo.probus.presenter.OrderDetailPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.ScheduleUtil;

import io.reactivex.disposables.Disposable;

public class TouringOrderDetailActivity extends BaseMvpActivity<IOrderDetailView, OrderDetailPresenter> implements IOrderDetailView{

    TextView customerName;
    TextView contactName;
    TextView startTime;
    TextView runStatus;
    TextView remark;
    Button action;

    private Disposable mDisposable;
    /**
     * Shared state: initData reads it, while the event handler and confirmSuccess change
     * orderStatus and checkStatus in place. Later taps therefore act on the updated values.
     */
    private TaskDailyBean mBean;

    public static void start(Context context, TaskDailyBean taskDailyBean) {
        Intent intent = new Intent(context, TouringOrderDetailActivity.class);
        intent.putExtra("TaskDailyBean", taskDailyBean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_touring_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("详情");
        // mBean must be read before subscribing, because the handler writes mBean.orderStatus.
        mBean = (TaskDailyBean) getIntent().getSerializableExtra("TaskDailyBean");
        mDisposable = RxBus.getInstance().register(EventBean.class).subscribe(bean -> {
            // Type 15 moves the screen to the running state in place, without calling initData.
            // Type 16 closes the screen. Other types are ignored.
            if (15 == bean.getType()) {
                runStatus.setText("行驶中...");
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_running);
                runStatus.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                mBean.orderStatus = 1;
                action.setText("到达终点");
            } else if(16 == bean.getType()) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        customerName.setText("客户名称:" + mBean.customer);
        contactName.setText("联系人:" + mBean.contact);
        startTime.setText(mBean.startTime + "发车");
        Drawable drawable;
        // Example: orderStatus 0 with checkStatus 0 shows the start-time prompt and the confirm
        // label, and checkStatus 1 shows the depart label. orderStatus 1 shows the running state
        // with the arrival label. Any other value shows completed and hides the button.
        if (mBean.orderStatus == 0) {
            runStatus.setText("请于" + ScheduleUtil.getDayWeekByDate(mBean.startDate) + " " + mBean.startTime + "准时发车");
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_start_time);
            if (mBean.checkStatus == 0) {
                action.setText("确认任务");
            } else {
                action.setText("发车");
            }
        } else if (mBean.orderStatus == 1) {
            runStatus.setText("行驶中...");
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_running);
            action.setText("到达终点");
        } else {
            runStatus.setText("已完成");
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_completed);
            action.setVisibility(View.GONE);
        }
        runStatus.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder text.
        remark.setText(TextUtils.isEmpty(mBean.remark) ? "暂无备注" : mBean.remark);
    }

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
        // Re-enables the button after a failed request so the driver can tap again.
        action.setClickable(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_contact:
                DialogHelper.showDialog(this, "呼叫", "取消", "温馨提示", "是否呼叫 " + mBean.phone, new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        // Without CALL_PHONE, permission is requested with code 100, and
                        // onRequestPermissionsResult places the call if it is granted. The dialog
                        // is dismissed on either path.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TouringOrderDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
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
            case R.id.action:
                // orderStatus 0 confirms the task while checkStatus is 0, and runs the departure
                // check once it is confirmed. orderStatus 1 opens the order form with 2. For any
                // other status the button is hidden, so this branch only disables it.
                if (mBean.orderStatus == 0) {
                    if (mBean.checkStatus == 0) {
                        getPresenter().confirmTask(mBean.id, 2);
                    } else {
                        long interval = ScheduleUtil.getTimeInterval(mBean.startDate + " " + mBean.startTime);
                        // When the interval from ScheduleUtil is 15 or more, the driver must first
                        // agree in a dialog. A smaller value calls departureValid directly.
                        if (interval >= 15) {
                            DialogHelper.showDialog(this, "确定", "取消", "温馨提示", "未到发车时间，确认发车？", new DialogHelper.OnOkClickListener() {
                                @Override
                                public void onOkClick(DialogInterface dialog) {
                                    getPresenter().departureValid(mBean.id, 2);
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    action.setClickable(true);
                                }
                            });
                            // Returning here skips the setClickable(false) below. The cancel path
                            // re-enables the button, and OK ends in departureValidResult, which
                            // also re-enables it.
                            return;
                        }
                        getPresenter().departureValid(mBean.id, 2);
                    }
                } else if (mBean.orderStatus == 1) {
                    OrderFormActivity.start(this, 2, mBean);
                }
                action.setClickable(false);
                break;
        }
    }

    private void callPhone() {
        try {
            // ACTION_CALL needs CALL_PHONE. The SecurityException is caught so that a missing
            // permission leaves the screen open instead of crashing.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mBean.phone)));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only when the permission was granted.
        if (requestCode == 100 && permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0])
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button on return, for example from the order form opened with orderStatus
        // 1, because that path gets no presenter callback.
        action.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public void departureValidResult(Boolean isValid) {
        if (isValid) {
            // A valid departure opens the order form with 1. The running-order branch passes 2.
            OrderFormActivity.start(this, 1, mBean);
        } else {
            toast("有进行中的任务,不可以继续发车");
        }
        action.setClickable(true);
    }

    @Override
    public void confirmSuccess() {
        toast("确认成功");
        // Updating mBean means the next tap takes the departure branch instead of confirming
        // again.
        mBean.checkStatus = 1;
        action.setText("发车");
        action.setClickable(true);
    }
}
