/*
 * Screen where a driver enters a vehicle plate and supplies two license photos, then submits them
 * through LicenseSubmitPresenter. Name and phone come from the driver stored in SpUtils. Tapping a
 * photo slot checks camera and storage permissions and opens the picker with request code 1 or 2,
 * and onActivityResult uploads the picked image, flagged true for the positive slot and false for
 * the negative one. uploadSuccess stores the returned URL and shows the image. Submit validates
 * the plate and both URLs before calling updateVehicleLicense, and submitSuccess or requestError
 * handles the outcome.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.presenter.ILicenseSubmitView;
import com.telbevo.probus.presenter.LicenseSubmitPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.LogUtils;
import com.telbevo.probus.utils.PictureSelectorUtil;
import com.telbevo.probus.utils.SpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 车辆信息认证
 */

public class AutVehicleActivity extends BaseMvpActivity<ILicenseSubmitView, LicenseSubmitPresenter> implements ILicenseSubmitView {
    /**
     * Bound by the generated ViewBinder, so these stay package-visible and are null after unbind.
     */
    TextView vehicleName;
    TextView vehiclePhone;
    TextView vehiclePlate;
    TextView vehicleNotice;
    ImageView vehiclePositiveImg;
    TextView vehiclePositiveTv;
    ImageView vehiclePositiveDelete;
    TextView vehicleNegativeTv;
    ImageView vehicleNegativeDelete;
    ImageView vehicleNegativeImg;
    /**
     * Set by uploadSuccess and reset to empty by the delete buttons; both start null, which
     * TextUtils.isEmpty treats as empty, so submit is blocked until both slots are uploaded.
     */
    private String positiveUrl, negativeUrl;
    Button autSubmit;

    /**
     * Takes no extras; everything shown is read from SpUtils or entered on this screen.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AutVehicleActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.authentication_vehicle_info));
        initView();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installing a policy from a fresh builder replaces the process-wide VM policy with one
        // that has no detections enabled.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void initView() {
        // Name and phone are filled from the stored driver; the plate is the only value read from
        // the form at submit.
        vehicleName.setText(SpUtils.getDriver().realName);
        vehiclePhone.setText(SpUtils.getDriver().phone);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_aut_vehicle;
    }

    @Override
    public void requestError(String errorStr) {
        // An error whose text contains the plate-number wording opens a call-or-dismiss dialog;
        // any other error goes to the base handler.
        if (errorStr.contains("车牌号")) {
            DialogHelper.showDialog(this, "呼叫", "知道了", "提示", "该车辆已经认证,如有疑问请咨询400-0000-000", new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    // Without CALL_PHONE, the permission is requested with code 100 and
                    // onRequestPermissionsResult places the call once granted. The dialog closes in either
                    // case.
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AutVehicleActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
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
        } else {
            super.requestError(errorStr);
        }
    }

    private void callPhone() {
        try {
            // ACTION_CALL dials straight away and needs CALL_PHONE. The SecurityException catch
            // stops a missing permission from crashing the screen; the failure is only printed.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitSuccess() {
        toast("提交成功");
        // Finishing after opening the result screen keeps back navigation from returning to this
        // form.
        AutResultActivity.actionStart(this, 2);
        finish();
    }

    @Override
    public void uploadSuccess(String url, boolean type) {
        // The flag comes from the request code in onActivityResult: true fills the positive slot,
        // false the negative. Each slot swaps its prompt text for the loaded image and a delete
        // button.
        if (type) {
            positiveUrl = url;
            Glide.with(this).load(url).into(vehiclePositiveImg);
            vehiclePositiveImg.setVisibility(View.VISIBLE);
            vehiclePositiveTv.setVisibility(View.GONE);
            vehiclePositiveDelete.setVisibility(View.VISIBLE);
        } else {
            negativeUrl = url;
            Glide.with(this).load(url).into(vehicleNegativeImg);
            vehicleNegativeImg.setVisibility(View.VISIBLE);
            vehicleNegativeTv.setVisibility(View.GONE);
            vehicleNegativeDelete.setVisibility(View.VISIBLE);
        }
        toast("上传成功");
    }

    @Override
    protected LicenseSubmitPresenter createPresenter() {
        return new LicenseSubmitPresenter(this);
    }

    /**
     * Single handler for all seven bound clicks, dispatched on the view id. Request codes 1 and 2
     * tie a picker or permission request back to its slot.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vehicle_positive_tv:
                // Both CAMERA and WRITE_EXTERNAL_STORAGE are needed. If either is missing, both
                // are requested with code 1, and onRequestPermissionsResult opens the picker only
                // when both are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PictureSelectorUtil.openGallery(this, 1);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
                break;
            case R.id.vehicle_positive_delete:
                // TextUtils.isEmpty treats this empty string like null, so submit stays blocked
                // until a new upload.
                positiveUrl = "";
                vehiclePositiveImg.setVisibility(View.GONE);
                // Only the background is cleared; the image Glide loaded stays set on the view
                // while it is hidden.
                vehiclePositiveImg.setBackground(null);
                vehiclePositiveDelete.setVisibility(View.GONE);
                vehiclePositiveTv.setVisibility(View.VISIBLE);
                break;
            case R.id.vehicle_negative_tv:
                // Same flow as the positive slot, but with code 2.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PictureSelectorUtil.openGallery(this, 2);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                }
                break;
            case R.id.vehicle_negative_delete:
                negativeUrl = "";
                vehicleNegativeImg.setBackground(null);
                vehicleNegativeImg.setVisibility(View.GONE);
                vehicleNegativeDelete.setVisibility(View.GONE);
                vehicleNegativeTv.setVisibility(View.VISIBLE);
                break;
            case R.id.aut_submit:
                // Checks run in order and stop at the first failure: empty plate, plate format,
                // missing positive photo, missing negative photo.
                if (TextUtils.isEmpty(vehiclePlate.getText())) {
                    toast(R.string.please_input_plate);
                    vehiclePlate.requestFocus();
                } else if (!Pattern.matches("^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](" +
                        "([0-9]{5}[DF])|" +
                        "([DF]([A-HJ-NP-Z0-9])[0-9]{4})))|" +
                        "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$", vehiclePlate.getText().toString())) {
                    toast(getString(R.string.error_plate));
                    vehiclePlate.requestFocus();
                } else if (TextUtils.isEmpty(positiveUrl)) {
                    toast(R.string.please_upload_positive);
                } else if (TextUtils.isEmpty(negativeUrl)) {
                    toast(R.string.please_upload_negative);
                } else {
                    // Sends the URLs returned by the earlier uploads, not local files.
                    getPresenter().updateVehicleLicense(positiveUrl, negativeUrl, vehiclePlate.getText().toString());
                }
                break;
            case R.id.vehicle_positive_img:
                // Passes the slot's stored URL on to ShowCarActivity.
                ShowCarActivity.actionStart(this, positiveUrl);
                break;
            case R.id.vehicle_negative_img:
                ShowCarActivity.actionStart(this, negativeUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, leaving the slot as it was.
        if (resultCode == RESULT_OK) {
            LogUtils.d("返回成功。");
            LogUtils.d("请求码：" + requestCode + "" + "  结果码：" + resultCode + "  data：" + data);
            switch (requestCode) {
                case 1:
                    // Only compressed results are collected, and only the first path is uploaded
                    // even if several were picked. Code 1 uploads with true, so the result lands
                    // in the positive slot.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        List<String> filePath = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            if (media.isCompressed()) {
                                filePath.add(media.getCompressPath());
                                LogUtils.d(selectList.size() + "--" + media.isCompressed() + "--" + media.getCompressPath());
                            }
                        }
                        getPresenter().uploadVehicleFile(new File(filePath.get(0)), true);
                    }
                    break;
                case 2:
                    // Reuses the selectList declared in case 1, since switch cases share one
                    // scope. Code 2 uploads with false, for the negative slot.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        List<String> filePath = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            if (media.isCompressed()) {
                                filePath.add(media.getCompressPath());
                                LogUtils.d(selectList.size() + "--" + media.isCompressed() + "--" + media.getCompressPath());
                            }
                        }
                        getPresenter().uploadVehicleFile(new File(filePath.get(0)), false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 2 ask for exactly two permissions, so the picker opens only if both results
        // are granted. A denial leaves the slot unchanged and shows no message.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                PictureSelectorUtil.openGallery(AutVehicleActivity.this, 1);
            } else if (requestCode == 2) {
                PictureSelectorUtil.openGallery(AutVehicleActivity.this, 2);
            }
        }
        // Code 100 comes from the already-certified dialog. The call is placed only when
        // CALL_PHONE is the single permission returned and it was granted.
        if (requestCode == 100) {
            if (permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0])
                    && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }
    }
}
