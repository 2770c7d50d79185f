/*
 * Shows one recruitment posting loaded by id, and lets its creator mark it complete or cancelled
 * while other users may phone its contact. start puts the id in the intent, and initViews reads it
 * and asks the presenter for the posting. The presenter answers through resultDetail, which fills
 * the views, keeps the raw phone number and lets initStatus choose which buttons appear. Complete
 * and cancel each pass through a confirmation dialog to updateRecruitmentJobStatus, whose outcome
 * returns in updateSuccess. Calling needs a complete profile and the CALL_PHONE permission, and a
 * missing permission is requested first and resumed in onRequestPermissionsResult.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.telbevo.probus.enums.GroupStatus;
import com.telbevo.probus.presenter.IRecruitmentJobDetailView;
import com.telbevo.probus.presenter.RecruitmentJobDetailPresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;

/**
 * 招聘信息详情
 */
public class RecruitmentDetailActivity extends BaseMvpActivity<IRecruitmentJobDetailView, RecruitmentJobDetailPresenter> implements IRecruitmentJobDetailView {


    /**
     * Assigned by the view binder. These are null before binding and after unbinding.
     */
    TextView detailCreateTime;
    ImageView detailStatus;
    ImageView detailAvatar;
    TextView detailFrom;
    TextView detailCity;
    TextView detailLicenseType;
    TextView detailDriving;
    TextView detailAge;
    TextView detailBusiness;
    TextView detailSalary;
    TextView detailName;
    TextView detailPhone;
    TextView detailPhoneCall;
    TextView detailValidity;
    TextView detailRemark;
    Button detailComplete;
    Button detailCancel;
    TextView detailNotice;


    /**
     * Raw number from the loaded posting. It is null until resultDetail runs with a non-null bean,
     * and callPhone validates it.
     */
    private String phone;
    /**
     * True only when the screen was opened from the application context, which start treats as a
     * notification.
     */
    private boolean fromNotification;

    /**
     * Starting from the application context rather than an activity requires
     * FLAG_ACTIVITY_NEW_TASK. That case also sets the notification extra so that back navigation
     * can return to the main screen.
     */
    public static void start(Context context, long id) {
        Intent starter = new Intent(context, RecruitmentDetailActivity.class);
        starter.putExtra("ID", id);
        if (context instanceof MyApplication) {
            starter.putExtra("FromNotification", true);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override

    protected void initViews(Bundle savedInstanceState) {
        // Drops the window background, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        setupToolbar(getString(R.string.title_recruitment_detail));
        fromNotification = getIntent().getBooleanExtra("FromNotification", false);
        // A missing "ID" extra falls back to 0, which is still sent to the presenter.
        getPresenter().getRecruitmentJobById(getIntent().getLongExtra("ID", 0));
    }


    @Override
    protected RecruitmentJobDetailPresenter createPresenter() {
        return new RecruitmentJobDetailPresenter(this);
    }


    @Override
    public void resultDetail(RecruitmentJobBean bean) {
        // A null result leaves every view unchanged and phone unset.
        if (bean != null) {
            initStatus(bean.getStatus(), bean.getCreateBy());
            // The time shown is the posting's update time, formatted as, for example, 2000-01-01
            // 08:00:00.
            detailCreateTime.setText(DateUtils.getDateToString(bean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_group_default_avatar)
                    .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
            Glide.with(this).load(bean.getHeadPortrait()).apply(requestOptions).into(detailAvatar);
            detailFrom.setText(bean.getCreateUserName());
            detailCity.setText(bean.getCityName());
            detailLicenseType.setText(bean.getLicenseType());
            detailDriving.setText(ShowUtil.getBeenDrivingString(bean.getBeenDriving()));
            detailAge.setText(ShowUtil.getAgeString(bean.getAge()));
            detailBusiness.setText(bean.getBusinessShowType());
            detailSalary.setText(bean.getSalary());
            detailName.setText(bean.getName());
            // The raw number is kept for dialing, while the view shows the formatted version.
            phone = bean.getPhone();
            detailPhone.setText(ShowUtil.formatPhone(bean.getPhone()));
            detailValidity.setText(bean.getValidityString());
            // A null or empty remark shows the "no remark" text instead.
            detailRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "无备注" : bean.getRemark());
        }
    }

    /***
     *
     * operatorId  招聘信息创建者的id，与当前司机id相同时显示管理按钮
     */
    private void initStatus(int status, long operatorId) {
        // The status icon is always set. For a valid posting seen by someone other than its
        // creator, the complete, notice and cancel views keep their layout visibility.
        detailStatus.setImageResource(ShowUtil.getGroupStatusRes(this, status));
        if (status == GroupStatus.VALID.key) {//招聘状态为进行中--显示拨打电话按钮
            detailPhoneCall.setVisibility(View.VISIBLE);
            // Compares the posting's creator id with the stored driver id. A match swaps the call
            // button for the management controls.
            if (operatorId == SpUtils.getDriver().id) {//当前用户为创建者--隐藏拨打电话，显示完成、提示、取消
                detailPhoneCall.setVisibility(View.GONE);
                detailComplete.setVisibility(View.VISIBLE);
                detailNotice.setVisibility(View.VISIBLE);
                detailCancel.setVisibility(View.VISIBLE);
            }
        } else {//招聘非进行中--隐藏拨打电话按钮
            // INVISIBLE keeps the call button's space in the layout, while the controls below use
            // GONE and give up theirs.
            detailPhoneCall.setVisibility(View.INVISIBLE);
            //其他隐藏
            detailComplete.setVisibility(View.GONE);
            detailNotice.setVisibility(View.GONE);
            detailCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSuccess(int status) {
        // Only complete or cancel counts as success. Neither equals VALID, so initStatus takes its
        // else branch and the 0 creator id never matters, for example hiding every action after a
        // cancel.
        if (status == GroupStatus.COMPLETE.key || status == GroupStatus.CANCEL.key) {
            initStatus(status, 0);
            toast("更改成功");
        } else {
            toast("操作错误");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_phone_call:
                //打电话
                if (SpUtils.getDriver().fullInfoAndAutVehicle()) {//信息已完善且车辆已认证
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 100 must match the check in onRequestPermissionsResult,
                        // which resumes the call once permission is granted.
                        ActivityCompat.requestPermissions(
                                this, new String[]{Manifest.permission.CALL_PHONE}, 100);

                    } else {
                        callPhone();
                    }

                } else {
                    DialogHelper.showNeedFullInfoDialog(this);
                }
                break;
            case R.id.detail_complete:
                DialogHelper.showDialog(this, getString(R.string.release_notice_complete), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        // Reuses the id from the launching intent, so the update targets the same
                        // posting that was loaded.
                        getPresenter().updateRecruitmentJobStatus(getIntent().getLongExtra("ID", 0), GroupStatus.COMPLETE.key);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.detail_cancel:
                DialogHelper.showDialog(this, getString(R.string.release_notice_cancel), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        getPresenter().updateRecruitmentJobStatus(getIntent().getLongExtra("ID", 0), GroupStatus.CANCEL.key);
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
        // The confirmation text shows the raw number, which may read "null" if no detail has
        // loaded yet.
        DialogHelper.showCallDialog(this, "是否呼叫 " + phone, new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                try {
                    // Accepts exactly 11 digits that start with 1 and then a digit from 3 to 9.
                    // For example, 13912345678 passes, while 12912345678 fails on its second
                    // digit.
                    if (TextUtils.isEmpty(phone) || !phone.matches("^1[3456789]\\d{9}$")) {
                        toast(getString(R.string.input_phone_error));
                        return;
                    }
                    // ACTION_CALL dials without further confirmation and needs CALL_PHONE. A
                    // SecurityException is caught if that permission is missing when it runs.
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(phoneIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return for an invalid number, so the
                    // dialog always closes.
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen first. When it was opened from a notification,
        // the main screen is started so the user does not leave the app.
        super.onBackPressed();
        if (fromNotification) {//来自通知中
            MainActivity.start(this);
        }
    }

    /**
     * 只有返回的权限与请求的权限一致、长度为1且grantResults为0时才视为已授权
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call resumes only if this exact single CALL_PHONE request was granted. A denial or
        // any other request code does nothing.
        if (requestCode == 100
                && permissions.length == 1
                && Manifest.permission.CALL_PHONE.equals(permissions[0])
                && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_recruitment_detail;
    }
}
