/*
 * Shows the outcome of a license verification, either for a driving license or for a vehicle
 * license. actionStart puts the type in an int extra. initViews reads it, sets the toolbar title,
 * shows the matching Group, and asks the presenter for license data, while the driver's name,
 * phone, gender and birth date come from SpUtils. The presenter answers through loadLicenseInfo,
 * which sets the status icon, the text fields and both photos, and reveals the re-verify controls
 * when the status is 2. Taps reopen the matching entry screen or pass a stored photo URL to
 * ShowCarActivity.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.LicenseBean;
import com.telbevo.probus.enums.DriverLicenseType;
import com.telbevo.probus.enums.Gender;
import com.telbevo.probus.presenter.ILicenseResultView;
import com.telbevo.probus.presenter.LicenseResultPresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.SpUtils;

/**
 * The bound fields are not private, so the binder in the same package can assign and clear them.
 */
public class AutResultActivity extends BaseMvpActivity<ILicenseResultView, LicenseResultPresenter> implements ILicenseResultView {
    TextView resultName;
    TextView resultPhone;
    TextView resultPlate;
    TextView resultMsg;
    Button resultReAut;
    ImageView resultStatusImg;
    ImageView resultPositiveImg;
    ImageView resultNegativeImg;
    TextView resultGender;
    TextView resultBirth;
    TextView resultLicenseType;
    TextView resultInitialDate;
    Group driverGroup;
    Group vehicleGroup;

    /**
     * These URLs are kept so a tap passes ShowCarActivity the same URL that Glide loaded; until
     * loadLicenseInfo runs they are null.
     */
    private String positiveUrl,negativeUrl;
    //认证类型：1驾驶证，其他为行驶证
    private int autLicenseType;

    /**
     * @param autLicenseType 1驾驶证
     */
    public static void actionStart(Context context, int autLicenseType) {
        Intent intent = new Intent(context, AutResultActivity.class);
        intent.putExtra("AutLicenseType", autLicenseType);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If the extra is missing, the value is 1, so a launch that bypasses actionStart behaves
        // as the driving-license case.
        autLicenseType = getIntent().getIntExtra("AutLicenseType", 1);
        setupToolbar(getString(autLicenseType == 1 ? R.string.authentication_driver_info : R.string.authentication_vehicle_info));
        initView();
    }

    private void initView() {
        if (autLicenseType == 1) {
            driverGroup.setVisibility(View.VISIBLE);
            // Any type other than 1 requests 2; for example, 0 or 3 both load vehicle-license
            // data.
            getPresenter().getDriverLicense(1);
        } else {
            vehicleGroup.setVisibility(View.VISIBLE);
            getPresenter().getDriverLicense(2);
        }

        // These driver fields do not depend on loadLicenseInfo; SpUtils.getDriver() is called
        // again on each line.
        resultName.setText(SpUtils.getDriver().realName);
        resultPhone.setText(SpUtils.getDriver().phone);
        resultGender.setText(Gender.get(SpUtils.getDriver().gender));
        resultBirth.setText(DateUtils.getDateToString(SpUtils.getDriver().birthday.longValue(), "yyyy-MM-dd"));
    }

    @Override
    public void loadLicenseInfo(LicenseBean licenseBean) {
        // Status 0 shows the in-progress icon and 1 shows the pass icon; any other value, such as
        // 2 or -1, shows the failed icon.
        resultStatusImg.setImageResource(licenseBean.getLicenseStatus() == 0 ? R.mipmap.ic_audit_ing :
                licenseBean.getLicenseStatus() == 1 ? R.mipmap.ic_audit_pass : R.mipmap.ic_audit_failed);
        // Plate, initial date and license type are set whatever the type is; which of them appear
        // depends on the Group made visible in initView.
        resultPlate.setText(licenseBean.getNumberPlate());
        resultInitialDate.setText(DateUtils.getDateToString(licenseBean.getInitialLicenseDate(), "yyyy-MM-dd"));
        resultLicenseType.setText(DriverLicenseType.get(licenseBean.getLicenseType()));
        positiveUrl = licenseBean.getLicensePositive();
        negativeUrl = licenseBean.getLicenseNegative();
        Glide.with(this).load(positiveUrl).into(resultPositiveImg);
        Glide.with(this).load(negativeUrl).into(resultNegativeImg);
        //重审
        if (licenseBean.getLicenseStatus() == 2) {
            // No branch hides these views, so for any other status their visibility stays as the
            // layout defines it.
            resultReAut.setVisibility(View.VISIBLE);
            resultMsg.setVisibility(View.VISIBLE);
            resultMsg.setText(licenseBean.getLicenseMsg());
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_aut_result;
    }

    @Override
    protected LicenseResultPresenter createPresenter() {
        return new LicenseResultPresenter(this);
    }

    /**
     * This empty overload is called by the binder before the View overload on re-verify taps, so
     * it has no effect.
     */
    public void onViewClicked() {
    }

    public void onViewClicked(View view) {
        // Ids not listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.result_reAut:
                //1驾驶证
                if (autLicenseType == 1) {
                    AutDriverActivity.actionStart(this);
                } else {
                    AutVehicleActivity.actionStart(this);
                }
                // The result screen finishes after the entry screen starts, so pressing back from
                // that screen does not return to this result.
                finish();
                break;
            case R.id.result_positive_img:
                ShowCarActivity.actionStart(this, positiveUrl);
                break;
            case R.id.result_negative_img:
                ShowCarActivity.actionStart(this, negativeUrl);
                break;
        }
    }
}
