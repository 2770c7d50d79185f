/*
 * Single callback that hands a LicenseBean to the result screen for display.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.LicenseBean;

/**
 * 驾驶证识别结果页面view
 */
public interface ILicenseResultView extends BaseMvpView {

    void loadLicenseInfo(LicenseBean licenseBean);
}
