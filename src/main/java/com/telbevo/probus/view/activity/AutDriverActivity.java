/*
 * Collects a driver's license details for verification. It shows the stored driver's name, phone,
 * gender and birth date, lets the user pick a license type and a first-issue date, and uploads
 * front and back photos. Every click arrives in onViewClicked. A photo tap checks camera and
 * storage permissions and opens the picker with request code 1 for the front or 2 for the back,
 * and onActivityResult hands the chosen file to the presenter. The presenter answers through
 * uploadSuccess, which stores the url for that side, and through submitSuccess; submit sends only
 * once all four values are set.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.enums.DriverLicenseType;
import com.telbevo.probus.enums.Gender;
import com.telbevo.probus.presenter.ILicenseSubmitView;
import com.telbevo.probus.presenter.LicenseSubmitPresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.LogUtils;
import com.telbevo.probus.utils.PictureSelectorUtil;
import com.telbevo.probus.utils.SpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 司机认证
 */

public class AutDriverActivity extends BaseMvpActivity<ILicenseSubmitView, LicenseSubmitPresenter> implements ILicenseSubmitView {


    /**
     * Opens the screen with no extras; all initial values come from the stored driver through
     * SpUtils.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AutDriverActivity.class));
    }

    TextView driverName;

    TextView driverGender;

    TextView driverPhone;

    TextView driverBirth;

    TextView driverLicenseType;

    TextView driverFirstDate;

    TextView driverPositiveTv;

    ImageView driverPositiveImg;

    ImageView driverPositiveDelete;

    TextView driverNegativeTv;

    ImageView driverNegativeImg;

    ImageView driverNegativeDelete;

    /**
     * Date picker built once in initTimeDate and shown on each tap of the first-date field.
     */
    private TimePickerView pvTime;

    /**
     * Uploaded front image url; set in uploadSuccess and reset to an empty string by the delete
     * icon, and a null or empty value blocks submit.
     */
    private String positiveUrl;

    private String negativeUrl;

    /**
     * 0 means no license type has been chosen yet; the dialog stores position + 1.
     */
    private int licenseType = 0;

    /**
     * First-issue date in epoch milliseconds from the picker; null until one is picked, which
     * blocks submit.
     */
    private Long firstDate;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_aut_driver;
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        setupToolbar(getString(R.string.authentication_driver_info));
        initView();

        // Installs a VM policy built with no detections, which replaces whatever VM policy was set
        // before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // pvTime must exist before any tap on the date field, since onViewClicked calls
        // pvTime.show() without a null check.
        initTimeDate();
    }

    /**
     * 初始化值
     */
    private void initView() {
        // Calls SpUtils.getDriver() once per field; the birthday is formatted as yyyy-MM-dd, for
        // example 1990-03-05.
        driverName.setText(SpUtils.getDriver().realName);
        driverPhone.setText(SpUtils.getDriver().phone);
        driverGender.setText(Gender.get(SpUtils.getDriver().gender));
        driverBirth.setText(DateUtils.getDateToString(SpUtils.getDriver().birthday, "yyyy-MM-dd"));
    }

    /**
     * 初始化时钟控件
     */
    private void initTimeDate() {
        // The selectable range runs from 1 January 1930 at midnight to the current moment, and the
        // wheel starts on today.
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        //时间选择器
        startDate.set(1930, Calendar.JANUARY, 1, 0, 0, 0);
        // On confirm, the chosen date is kept in milliseconds for submit and shown as yyyy-MM-dd
        // in the date field.
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            firstDate = date.getTime();
            driverFirstDate.setText(DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd"));
        }).setType(new boolean[]{true, true, true, false, false, false})// 年月日时分秒 的显示与否，不设置则默认全部显示
                .setCancelText(getString(R.string.action_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.action_submit))//确认按钮文字
                .setTitleText("选择初次领证日期")//标题文字
                .setTitleSize(14)//标题文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(0XFFEEEEEE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)//默认选中当前日期
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void submitSuccess() {
        toast("提交成功");
        AutResultActivity.actionStart(this, 1);
        finish();
    }

    @Override
    public void uploadSuccess(String url, boolean isPositive) {
        if (isPositive) {
            positiveUrl = url;
            Glide.with(this).load(url).into(driverPositiveImg);
            driverPositiveImg.setVisibility(View.VISIBLE);
            driverPositiveTv.setVisibility(View.GONE);
            driverPositiveDelete.setVisibility(View.VISIBLE);
        } else {
            negativeUrl = url;
            Glide.with(this).load(url).into(driverNegativeImg);
            driverNegativeImg.setVisibility(View.VISIBLE);
            driverNegativeTv.setVisibility(View.GONE);
            driverNegativeDelete.setVisibility(View.VISIBLE);
        }
        toast("上传成功");
    }

    @Override
    protected LicenseSubmitPresenter createPresenter() {
        return new LicenseSubmitPresenter(this);
    }

    /**
     * Every bound click lands here, and the view id chooses the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.driver_license_type:
                // The dialog position is shifted by one so that 0 stays the not-chosen marker; for
                // example, position 0 stores 1. The label comes from DriverLicenseType.get.
                DialogHelper.showTwoSingleDialog(this, R.string.please_select_driver_license_type, R.string.select_license_a1, R.string.select_license_a2, position -> {
                    licenseType = position + 1;
                    driverLicenseType.setText(DriverLicenseType.get(licenseType));
                });
                break;
            case R.id.driver_first_date:
                pvTime.show();
                break;
            case R.id.driver_positive_tv:
                // Camera and storage must both be granted; otherwise both are requested with code
                // 1, and onRequestPermissionsResult opens the gallery for the front side once both
                // are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
                //打开图片选择
                PictureSelectorUtil.openGallery(this, 1);
                break;
            case R.id.driver_positive_delete:
                // An empty url makes submit ask for a front photo again; the preview and delete
                // icon hide and the placeholder returns.
                positiveUrl = "";
                driverPositiveImg.setVisibility(View.GONE);
                driverPositiveImg.setBackground(null);
                driverPositiveDelete.setVisibility(View.GONE);
                driverPositiveTv.setVisibility(View.VISIBLE);
                break;
            // Same check as for the front side, using code 2 for the back.
            case R.id.driver_negative_tv:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
                //打开图片选择
                PictureSelectorUtil.openGallery(this, 2);
                break;
            case R.id.driver_negative_img:
                // A preview tap shows that side's stored url in ShowCarActivity.
                ShowCarActivity.actionStart(this, negativeUrl);
                break;
            case R.id.driver_positive_img:
                ShowCarActivity.actionStart(this, positiveUrl);
                break;
            case R.id.driver_negative_delete:
                negativeUrl = "";
                driverNegativeImg.setVisibility(View.GONE);
                driverNegativeImg.setBackground(null);
                driverNegativeDelete.setVisibility(View.GONE);
                driverNegativeTv.setVisibility(View.VISIBLE);
                break;
            case R.id.aut_submit:
                // Checks run in order and only the first missing item is toasted; the presenter is
                // called only when the type, the date and both urls are all set.
                if (licenseType == 0) {
                    toast(R.string.please_select_driver_license_type);
                } else if (firstDate == null) {
                    toast(R.string.please_select_first_date);
                } else if (TextUtils.isEmpty(positiveUrl)) {
                    toast(R.string.please_upload_positive);
                } else if (TextUtils.isEmpty(negativeUrl)) {
                    toast(R.string.please_upload_negative);
                } else {
                    getPresenter().updateDriverLicense(positiveUrl, negativeUrl, licenseType, firstDate);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, so the stored urls stay unchanged.
        if (resultCode == RESULT_OK) {
            // 成功
            LogUtils.d("返回成功。");
            LogUtils.d("请求码：" + requestCode + "  结果码：" + resultCode + "  data：" + data);
            switch (requestCode) {
                case 1:
                    List<String> dest;
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only compressed items are collected, and the first compressed path is
                    // uploaded with isPositive true so that uploadSuccess fills the front side.
                    if (selectList.size() > 0) {
                        dest = new ArrayList<>();
                        for (LocalMedia item : selectList) {
                            if (item.isCompressed()) {
                                dest.add(item.getCompressPath());
                                LogUtils.d(selectList.size() + "--" + item.isCompressed() + "--" + item.getCompressPath());
                            }
                        }
                        getPresenter().uploadDriverFile(new File(dest.get(0)), true);
                    }
                    break;
                case 2:
                    final List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);//返回成功的是list,图片压缩后的文件路径列表
                    // Same as code 1, but uploads with isPositive false for the back side.
                    if (selectList1.size() > 0) {
                        dest = new ArrayList<>();
                        for (LocalMedia item : selectList1) {
                            if (item.isCompressed()) {
                                dest.add(item.getCompressPath());
                                LogUtils.d(selectList1.size() + "--" + item.isCompressed() + "--" + item.getCompressPath());
                            }
                        }
                        getPresenter().uploadDriverFile(new File(dest.get(0)), false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes ahead only if exactly two results came back and both are granted; the request code,
        // 1 or 2, reopens the gallery for the side the user tapped.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                PictureSelectorUtil.openGallery(this, 1);
            } else if (requestCode == 2) {
                PictureSelectorUtil.openGallery(this, 2);
            }
        }
    }
}
