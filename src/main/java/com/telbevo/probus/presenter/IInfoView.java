/*
 * Profile screen contract: one callback gets the new avatar URL, the other the updated DriverBean.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.DriverBean;

/**
 * 个人资料界面view
 */
public interface IInfoView extends BaseMvpView {

    void uploadAvatarSuccess(String url);

    void updateSuccess(DriverBean driver);
}
