/*
 * Launch screen contract with one callback that receives the loaded DriverBean.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.DriverBean;

/**
 * 启动界面view
 */
public interface ISplashView extends BaseMvpView {

    void loadDriverInfo(DriverBean driver);
}
