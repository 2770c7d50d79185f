/*
 * Shows the driver's own profile tab and sends taps on it to other screens. Each time the tab
 * becomes visible, it asks MinePresenter for the driver. The presenter answers through
 * loadDriverInfo, which fills in the city, company binding, name or phone, avatar and the
 * completion state of the driver and vehicle entries. Taps come in through onViewClicked. For the
 * driver, vehicle and city entries, it checks the driver stored in SpUtils rather than the last
 * bean shown. The view fields are set by MineFragment$$ViewBinder.
 */
package com.telbevo.probus.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpFragment;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.presenter.IMineView;
import com.telbevo.probus.presenter.MinePresenter;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.AutDriverActivity;
import com.telbevo.probus.view.activity.AutResultActivity;
import com.telbevo.probus.view.activity.AutVehicleActivity;
import com.telbevo.probus.view.activity.CityActivity;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.InfoActivity;
import com.telbevo.probus.view.activity.MineReleaseActivity;
import com.telbevo.probus.view.activity.SettingActivity;

/**
 * 我的
 */

public class MineFragment extends BaseMvpFragment<IMineView, MinePresenter> implements IMineView {

    /**
     * These view fields are set by the binder from fragment_mine and nulled by its unbind, so they
     * are only usable while the view exists.
     */
    TextView minePhone;
    ImageView mineHeadImg;
    TextView mineFullInfo;
    TextView mineCity;
    TextView mineCityName;
    TextView mineCompanyStatus;
    TextView mineDriver;
    TextView minePublish;
    TextView mineDriving;
    TextView mineSetting;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View view) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * The request runs every time the hint turns true, so returning to this tab refreshes the
     * profile. A false hint does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getPresenter().getDriverInfo();
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * A null bean is ignored and the screen keeps whatever it showed before.
     */
    @Override
    public void loadDriverInfo(DriverBean bean) {
        if (bean != null) {
            // A driver with no areaId is sent to pick a city, and none of the fields below are
            // updated in that case.
            if (bean.areaId == null) {
                CityActivity.start(getActivity(), false);
            } else {
                mineCityName.setText(bean.cityName);
                // A companyId of 0 selects the second label. Any other value, even a negative one,
                // selects the first.
                mineCompanyStatus.setText(bean.companyId != 0 ? "已绑定" : "未绑定");
                // The real name is shown when it is present. A null or empty realName falls back
                // to the phone number.
                minePhone.setText(TextUtils.isEmpty(bean.realName) ? bean.phone : bean.realName);
                // The default avatar is shown while the headPortrait image loads, and the result
                // is cropped by GlideCircleWithBorder before it goes into mineHeadImg.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
                Glide.with(this).load(bean.headPortrait).apply(options).into(mineHeadImg);
                // getString and getDrawable need an attached Activity, so these updates are
                // skipped if the fragment was detached before the response arrived.
                if (getActivity() != null) {
                    mineFullInfo.setText(getString(bean.fullInfo() ? R.string.info_full_input : R.string.please_input_full_info));
                    // A single fullInfo() result picks the text and both icons, so the driver and
                    // vehicle entries always show the same state. The icon is placed above the
                    // label text.
                    Drawable beforePersonDrawableBlue = ContextCompat.getDrawable(getActivity(), bean.fullInfo() ? R.mipmap.ic_mine_driver_authed : R.mipmap.ic_mine_driver_default);
                    mineDriver.setCompoundDrawablesWithIntrinsicBounds(null, beforePersonDrawableBlue, null, null);
                    Drawable beforePersonDrawableBlue2 = ContextCompat.getDrawable(getActivity(), bean.fullInfo() ? R.mipmap.ic_mine_car_authed : R.mipmap.ic_mine_car_default);
                    mineDriving.setCompoundDrawablesWithIntrinsicBounds(null, beforePersonDrawableBlue2, null, null);
                }
            }
        }
    }

    /**
     * SpUtils.getDriver() is read again for each check, so the decisions use the stored driver at
     * the moment of the tap.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_publish:
                MineReleaseActivity.start(getContext());
                break;
            case R.id.mine_driver:
                // Until fullInfo() is true, only a notice is shown. After that, a
                // driverLicenseStatus of -1 opens the licence form, and any other status opens the
                // result screen with type 1.
                if (SpUtils.getDriver().fullInfo()) {
                    if (SpUtils.getDriver().driverLicenseStatus == -1) {
                        AutDriverActivity.actionStart(getActivity());
                    } else {
                        AutResultActivity.actionStart(getActivity(), 1);
                    }
                } else {
                    toast(getString(R.string.please_input_full_info_notice));
                }
                break;
            case R.id.mine_vehicle:
                // This is the same rule as the driver entry, but it uses drivingLicenseStatus and
                // result type 2.
                if (SpUtils.getDriver().fullInfo()) {
                    if (SpUtils.getDriver().drivingLicenseStatus == -1) {
                        AutVehicleActivity.actionStart(getActivity());
                    } else {
                        AutResultActivity.actionStart(getActivity(), 2);
                    }
                } else {
                    toast(getString(R.string.please_input_full_info_notice));
                }
                break;
            case R.id.mine_city:
                // Platform managers cannot change their city, so they get a notice instead of the
                // city picker.
                if (SpUtils.getDriver().platformManager) {
                    toast(getString(R.string.can_not_change_city));
                } else {
                    CityActivity.start(getActivity(), false);
                }
                break;
            case R.id.mine_company:
                CompanyActivity.start(getActivity());
                break;
            case R.id.mine_city_name:
                break;
            case R.id.mine_setting:
                SettingActivity.actionStart(getActivity());
                break;
            // The avatar, the completion hint and the name or phone all open the same profile
            // screen.
            case R.id.mine_head_img:
            case R.id.mine_full_info:
            case R.id.mine_phone:
                InfoActivity.start(getActivity());
                break;
        }
    }
}
