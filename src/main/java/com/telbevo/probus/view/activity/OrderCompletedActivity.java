/*
 * Shows a finished order read-only. start puts a TaskDailyBean into the intent, initViews reads it
 * back into mBean, and initData copies its values into the views bound by the ViewBinder. An
 * orderType of 1 shows line and shift; any other value shows customer and contact plus a call
 * button. Taps on the two photos open ShowCarActivity with that photo's URL. The call button asks
 * for confirmation, checks the CALL_PHONE permission and then dials.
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
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.utils.DialogHelper;

/**
 * @description 已完成订单的详情页面
 */
public class OrderCompletedActivity extends BaseActivity {

    /**
     * The bean travels as a Serializable extra under the key "TaskDailyBean", which initViews
     * reads back with the same key.
     */
    public static void start(Context context, TaskDailyBean bean) {
        Intent intent = new Intent(context, OrderCompletedActivity.class);
        intent.putExtra("TaskDailyBean", bean);
        context.startActivity(intent);
    }

    TextView lineName;
    TextView shiftName;
    TextView startTime;
    TextView remark;
    TextView callContact;
    TextView beginTime;
    TextView endTime;
    ImageView beginImg;
    ImageView endImg;
    ConstraintLayout remarkLayout;
    TextView endKilometer;
    TextView beginKilometer;
    View callContactDivide;
    /**
     * Set once in initViews and read by initData, onViewClicked and callPhone.
     */
    private TaskDailyBean mBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_completed;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("详情");
        // This needs the extra put by start(), because initData and the click handlers use mBean
        // without a null check.
        mBean = (TaskDailyBean) getIntent().getSerializableExtra("TaskDailyBean");
        initData();
    }

    private void initData() {
        Drawable rightDrawable;
        // orderType 1 uses the commuter icon with line and shift names; every other value uses the
        // touring icon with customer and contact, and reveals the call row.
        if (mBean.orderType == 1) {
            rightDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_commuter);
            lineName.setText(mBean.lineName);
            shiftName.setText(mBean.shiftName);
        } else {
            rightDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_touring);
            lineName.setText("客户名称:"+mBean.customer);
            shiftName.setText("联系人:"+mBean.contact);
            callContactDivide.setVisibility(View.VISIBLE);
            callContact.setVisibility(View.VISIBLE);
        }
        startTime.setText(mBean.startTime + "发车");
        // The icon is passed in the second (top) slot, so it is drawn above the departure-time
        // text.
        startTime.setCompoundDrawablesWithIntrinsicBounds(null, rightDrawable, null, null);
        beginKilometer.setText(mBean.beginKilometer+"KM");
        endKilometer.setText(mBean.endKilometer+"KM");
        beginTime.setText(mBean.realBeginTime);
        endTime.setText(mBean.realEndTime);
        // An empty or null URL skips Glide, so the view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mBean.beginImg)) {
            Glide.with(this).load(mBean.beginImg).into(beginImg);
        }
        if (!TextUtils.isEmpty(mBean.endImg)) {
            Glide.with(this).load(mBean.endImg).into(endImg);
        }
        // The remark block shows only for orderType 2. INVISIBLE keeps its space in the layout,
        // and other non-1 types show contacts but no remark.
        remarkLayout.setVisibility(mBean.orderType == 2 ? View.VISIBLE : View.INVISIBLE);
        // An empty remark falls back to a fixed placeholder text.
        remark.setText(TextUtils.isEmpty(mBean.remark) ? "暂无备注" : mBean.remark);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_img:
                // The tap does nothing when no photo URL was recorded.
                if (!TextUtils.isEmpty(mBean.beginImg)) {
                    ShowCarActivity.actionStart(this, mBean.beginImg);
                }
                break;
            case R.id.end_img:
                if (!TextUtils.isEmpty(mBean.endImg)) {
                    ShowCarActivity.actionStart(this, mBean.endImg);
                }
                break;
            case R.id.call_contact:
                // The number shown uses phone, falling back to createPhone when phone is empty;
                // callPhone uses the same choice so the number dialed matches the prompt.
                DialogHelper.showDialog(this, "呼叫", "取消", "温馨提示", "是否呼叫 " +
                        (TextUtils.isEmpty(mBean.phone) ? mBean.createPhone : mBean.phone), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        if (ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request code 100 asks for the permission; the call itself is placed
                            // only in the already-granted branch.
                            ActivityCompat.requestPermissions(OrderCompletedActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},100);
                        } else {
                            callPhone();
                        }
                        // The dialog is closed in both branches, whether the call started or the
                        // permission was requested.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void callPhone() {
        try {
            // ACTION_CALL dials without further user input, so it requires CALL_PHONE. A
            // SecurityException, such as from a permission revoked after the check, is only
            // printed.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (TextUtils.isEmpty(mBean.phone) ? mBean.createPhone : mBean.phone)));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
