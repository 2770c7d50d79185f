/*
 * Single callback that hands the loaded DriverBean to the screen.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.DriverBean;

/**
 * 个人页面view
 */
public interface IMineView extends BaseMvpView {

    void loadDriverInfo(DriverBean driver);
}
