/*
 * Shows one recruitment job fetched by id, and lets the viewer either call its contact or, for the
 * viewer's own valid posting, mark it complete or cancelled. initViews asks the presenter for the
 * job. The presenter answers through resultDetail, which fills the views and decides which buttons
 * show via initStatus, and through updateSuccess after a status change. The phone number saved by
 * resultDetail is later used by callPhone, which runs either straight from a click or after the
 * call permission is granted. A launch from the application context sets fromNotification, which
 * makes back navigation also start MainActivity.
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
import com.telbevo.probus.enums.Gender;
import com.telbevo.probus.enums.GroupStatus;
import com.telbevo.probus.presenter.IRecruitmentJobDetailView;
import com.telbevo.probus.presenter.RecruitmentJobDetailPresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;

public class JobDetailActivity extends BaseMvpActivity<IRecruitmentJobDetailView,
        RecruitmentJobDetailPresenter> implements IRecruitmentJobDetailView {

    /**
     * It is read once in initViews from the extra that start adds for a MyApplication context, and
     * only onBackPressed consults it.
     */
    private boolean fromNotification;

    /**
     * Puts the job id under the ID extra. A MyApplication context is not an activity, so that
     * launch also needs FLAG_ACTIVITY_NEW_TASK to start, and it is marked with FromNotification.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("ID", id);
        if (context instanceof MyApplication) {
            intent.putExtra("FromNotification",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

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
    TextView detailGender;
    TextView detailPhone;
    TextView detailPhoneCall;
    TextView detailValidity;
    TextView detailRemark;

    TextView detailNotice;
    Button detailComplete;
    Button detailCancel;

    /**
     * Holds the raw number from the last resultDetail. It stays null until a job loads, and in
     * that case the empty check in callPhone rejects it.
     */
    private String phone;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Removes the window background so that only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        setupToolbar(getString(R.string.title_job_detail));

        fromNotification = getIntent().getBooleanExtra("FromNotification",false);

        // A missing ID extra falls back to 0, which is still sent to the presenter; the job comes
        // back through resultDetail.
        getPresenter().getRecruitmentJobById(getIntent().getLongExtra("ID", 0L));
    }

    @Override
    public void resultDetail(RecruitmentJobBean jobBean) {
        // A null bean leaves every view at its layout default.
        if (jobBean != null) {
            initStatus(jobBean.getStatus(), jobBean.getCreateBy());

            // The time shown is the update time, not the creation time, formatted down to seconds.
            detailCreateTime.setText(DateUtils.getDateToString(jobBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));

            // The default group avatar shows while the image loads, and the loaded image is
            // cropped to a circle with a border of width 0.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_group_default_avatar)
                    .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
            Glide.with(this).load(jobBean.getHeadPortrait()).apply(options).into(detailAvatar);

            detailFrom.setText(jobBean.getCreateUserName());
            detailCity.setText(jobBean.getCityName());

            detailLicenseType.setText(jobBean.getLicenseType());
            detailDriving.setText(ShowUtil.getBeenDrivingString(jobBean.getBeenDriving()));
            detailAge.setText(ShowUtil.getAgeString(jobBean.getAge()));

            detailBusiness.setText(jobBean.getBusinessShowType());
            detailSalary.setText(jobBean.getSalary());

            detailName.setText(jobBean.getName());
            detailGender.setText(Gender.get(jobBean.getGender()));

            // The raw number is kept for dialing, while the view shows the formatted form.
            phone = jobBean.getPhone();
            detailPhone.setText(ShowUtil.formatPhone(jobBean.getPhone()));

            detailValidity.setText(jobBean.getValidityString());
            // An empty or null remark shows a fixed fallback text instead of a blank field.
            detailRemark.setText(TextUtils.isEmpty(jobBean.getRemark()) ? "无备注" : jobBean.getRemark());
        }
    }

    /**
     * For a valid job the call view is shown, but if the poster is the current driver it is
     * removed and complete, notice and cancel appear instead. Any other status makes the call view
     * INVISIBLE, so it keeps its space, and removes the other three. userId is read only in the
     * valid branch.
     */
    private void initStatus(int releaseStatus, long userId) {
        detailStatus.setImageResource(ShowUtil.getGroupStatusRes(this, releaseStatus));
        if (releaseStatus == GroupStatus.VALID.key) {
            detailPhoneCall.setVisibility(View.VISIBLE);
            if (userId == SpUtils.getDriver().id) { // 是自己发布的
                detailPhoneCall.setVisibility(View.GONE);
                detailComplete.setVisibility(View.VISIBLE);
                detailNotice.setVisibility(View.VISIBLE);
                detailCancel.setVisibility(View.VISIBLE);
            }
        } else {
            detailPhoneCall.setVisibility(View.INVISIBLE);
            detailComplete.setVisibility(View.GONE);
            detailNotice.setVisibility(View.GONE);
            detailCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSuccess(int status) {
        // Only COMPLETE and CANCEL count as success. The 0 user id passed on matters only if the
        // status equals VALID's key.
        if (status == GroupStatus.COMPLETE.key || status == GroupStatus.CANCEL.key) {
            initStatus(status, 0L);
            toast("更改成功");
        } else {
            toast("操作错误");
        }
    }

    @Override
    protected RecruitmentJobDetailPresenter createPresenter() {
        return new RecruitmentJobDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_job_detail;
    }

    /**
     * Tells the three bound click targets apart by id. Calling requires
     * SpUtils.getDriver().fullInfoAndAutVehicle() to be true, or else a dialog is shown. If that
     * holds and CALL_PHONE is missing, the permission is requested with code 100, which
     * onRequestPermissionsResult matches; otherwise the confirm dialog opens at once.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_phone_call:
                if (SpUtils.getDriver().fullInfoAndAutVehicle()) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    } else {
                        callPhone();
                    }
                } else {
                    DialogHelper.showNeedFullInfoDialog(this);
                }
                break;
            case R.id.detail_complete:
                // A status change is sent only after the user confirms. Both actions read the ID
                // extra again, and the result comes back through updateSuccess.
                DialogHelper.showDialog(this, getString(R.string.release_notice_complete), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        getPresenter().updateRecruitmentJobStatus(getIntent().getLongExtra("ID", 0L), GroupStatus.COMPLETE.key);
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
                        getPresenter().updateRecruitmentJobStatus(getIntent().getLongExtra("ID", 0L), GroupStatus.CANCEL.key);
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
        // The dialog text shows the raw stored number, not the formatted one.
        DialogHelper.showCallDialog(this, "是否呼叫 " + this.phone, new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                try {
                    // The number is checked only at confirm time and must be exactly 11 digits: a
                    // 1, then a digit from 3 to 9, then nine more digits. For example 13000000000
                    // passes, while 12000000000 fails on its second digit and any 10-digit number
                    // fails on length.
                    if (TextUtils.isEmpty(phone) || !phone.matches("^1[3456789]\\d{9}$")) {
                        toast(getString(R.string.input_phone_error));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } finally {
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
        // super finishes this activity first; then, for a launch from the application context,
        // MainActivity is started.
        super.onBackPressed();
        if(fromNotification){
            MainActivity.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, a different request code or an unexpected permissions array leaves the screen
        // unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog is shown again when this request returns with CALL_PHONE granted.
        if (requestCode == 100&&permissions.length==1&&Manifest.permission.CALL_PHONE.equals(permissions[0])
                &&grantResults.length==1&&grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }
}
