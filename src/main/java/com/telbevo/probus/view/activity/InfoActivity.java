/*
 * Shows the logged-in driver's profile. Views are bound in initViews and filled in onResume from
 * the driver cached by SpUtils. Each row click that passes the debounce reads the cached driver
 * and starts an edit: a permission check and then the picture picker for the avatar, a text dialog
 * for the name, a single-choice dialog for gender, a date picker for the birthday, or the
 * phone-change screen. Edits go to InfoPresenter, and its callbacks toast and then redraw the
 * views.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.enums.Gender;
import com.telbevo.probus.presenter.IInfoView;
import com.telbevo.probus.presenter.InfoPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.PictureSelectorUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.StaticListener;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 个人资料: avatar, real name, gender and birthday, each saved on its own through InfoPresenter,
 * which also updates the driver cached under "driver". The phone row opens ChangePhoneActivity.
 */
public class InfoActivity extends BaseMvpActivity<IInfoView, InfoPresenter> implements IInfoView {

    /**
     * These are bound by findViewById in initViews, so showDriver must not run before that.
     */
    ImageView infoHeadImg;
    TextView infoName;
    TextView infoGender;
    TextView infoBirth;
    TextView infoPhone;

    /**
     * The picker is built on first use and then kept, so later opens only reset the shown date,
     * and its confirm listener always saves through the presenter.
     */
    private TimePickerView pvTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InfoActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("个人资料");
        infoHeadImg = findViewById(R.id.info_head_img);
        infoName = findViewById(R.id.info_name);
        infoGender = findViewById(R.id.info_gender);
        infoBirth = findViewById(R.id.info_birth);
        infoPhone = findViewById(R.id.info_phone);
        // One listener serves all five rows, and because StaticListener's debounce state is
        // static, a click here within 500 ms of any other debounced click in the app is dropped.
        StaticListener listener = new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    onViewClicked(v);
                }
            }
        };
        for (int id : new int[]{R.id.info_head_layout, R.id.info_name_layout, R.id.info_gender_layout,
                R.id.info_birth_layout, R.id.info_phone_layout}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Shown from the cached driver each time, so a number changed in ChangePhoneActivity appears
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDriver(SpUtils.getDriver());
    }

    private void showDriver(DriverBean driver) {
        // With no cached driver, for example after logout removed "driver" or when the stored bean
        // no longer deserializes, the views keep whatever they showed before.
        if (driver == null) return;
        // A border width of 0 skips the border, so the colour given here has no effect and the
        // avatar is only cropped to a circle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_avatar_default)
                .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
        Glide.with(this).load(driver.headPortrait).apply(options).into(infoHeadImg);
        infoName.setText(TextUtils.isEmpty(driver.realName) ? "未填写" : driver.realName);
        // Gender code 2 is shown as not filled, and every other code goes through Gender.get.
        infoGender.setText(driver.gender == 2 ? "未填写" : Gender.get(driver.gender));
        // A null birthday, rather than 0, means not filled, and getBirthString does the
        // formatting.
        infoBirth.setText(driver.birthday == null ? "未填写" : driver.getBirthString());
        infoPhone.setText(driver.phone);
    }

    public void onViewClicked(View view) {
        // The driver is read fresh from the cache on each click, and the name, gender and birthday
        // branches use its fields, so they require a driver to be cached.
        DriverBean driver = SpUtils.getDriver();
        switch (view.getId()) {
            case R.id.info_head_layout:
                // Same permission pair as the licence screens; onRequestPermissionsResult opens the
                // picker once both are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 ties this request to onRequestPermissionsResult, and both
                    // permissions are requested together even when one is already granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
                PictureSelectorUtil.openGallery(this, 1);
                break;
            case R.id.info_name_layout:
                EditText edit = new EditText(this);
                edit.setSingleLine();
                edit.setHint("请输入真实姓名");
                // The field is prefilled with the current name, and a null name shows an empty
                // field.
                edit.setText(driver.realName);
                new AlertDialog.Builder(this)
                        .setTitle("修改姓名")
                        .setView(edit)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The name is trimmed first, so a name made only of spaces is rejected
                            // with the hint toast, and the dialog closes in either case because
                            // the positive button dismisses it.
                            String name = edit.getText().toString().trim();
                            if (TextUtils.isEmpty(name)) {
                                toast("请输入真实姓名");
                            } else {
                                getPresenter().updateRealName(name);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.info_gender_layout:
                // Choice positions 0 and 1 are the Gender keys 女 and 男; 2 (unknown) preselects
                // nothing.
                DialogHelper.showSingleChoiceDialog(this, driver.gender == 2 ? -1 : driver.gender,
                        new String[]{Gender.get(0), Gender.get(1)}, "性别选择", (dialog, which) -> {
                            dialog.dismiss();
                            // which is the chosen position, 0 or 1, and it is sent as the gender
                            // key.
                            getPresenter().updateGender(which);
                        }, dialog -> dialog.dismiss());
                break;
            case R.id.info_birth_layout:
                // The Long is passed as it is, and null makes the picker open on the current date.
                showBirthPicker(driver.birthday);
                break;
            case R.id.info_phone_layout:
                ChangePhoneActivity.start(this);
                break;
        }
    }

    /**
     * Dates from 1930-01-01 to today, preselecting the stored birthday when there is one.
     */
    private void showBirthPicker(Long birthday) {
        if (pvTime == null) {
            Calendar startDate = Calendar.getInstance();
            // This sets the year, month, day and time fields, but milliseconds keep the value
            // Calendar.getInstance gave.
            startDate.set(1930, Calendar.JANUARY, 1, 0, 0, 0);
            // The upper bound of the range is the moment the picker is built, since it is built
            // only once, and the confirmed date's epoch milliseconds go to the presenter; only
            // year, month and day are selectable.
            pvTime = new TimePickerBuilder(this, (date, v) -> getPresenter().updateBirthday(date.getTime()))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.action_cancel))
                    .setSubmitText(getString(R.string.action_submit))
                    .setTitleText("选择出生日期")
                    .setTitleSize(18)
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setTitleColor(Color.parseColor("#000000"))
                    .setSubmitColor(Color.parseColor("#1fbe6e"))
                    .setCancelColor(Color.parseColor("#999999"))
                    .setTitleBgColor(0XFFEEEEEE)
                    .setBgColor(Color.WHITE)
                    .setRangDate(startDate, Calendar.getInstance())
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        Calendar selected = Calendar.getInstance();
        if (birthday != null) {
            selected.setTimeInMillis(birthday);
        }
        // The date is set on every show, so a birthday saved since the last open is preselected.
        pvTime.setDate(selected);
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The picker compresses (compress(true)), and the compressed copy is uploaded.
            if (selectList.size() > 0 && selectList.get(0).isCompressed()) {
                // A pick that is not marked as compressed uploads nothing and shows no message.
                getPresenter().updateAvatar(new File(selectList.get(0).getCompressPath()));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check also covers an interrupted request, which returns empty arrays, and any
        // denial simply leaves the avatar as it was.
        if (requestCode == 1 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            PictureSelectorUtil.openGallery(this, 1);
        }
    }

    @Override
    protected InfoPresenter createPresenter() {
        return new InfoPresenter(this);
    }

    @Override
    public void uploadAvatarSuccess(String url) {
        toast("上传成功");
        // The view is redrawn from the cache rather than from url, so this relies on InfoPresenter
        // having updated the cached driver before calling it.
        showDriver(SpUtils.getDriver());
    }

    @Override
    public void updateSuccess(DriverBean driver) {
        toast("修改成功");
        // The view is redrawn from the bean the presenter passes, not from a fresh read of the
        // cache.
        showDriver(driver);
    }
}
