/*
 * Order form contract: an uploaded image URL, a send result tied to a form position, and the
 * current kilometer reading as an Integer.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.FormResultBean;

/**
 * 填写订单基本信息页面view
 */
public interface IOrderFormView extends BaseMvpView {

    void uploadImageSuccess(String url);

    void sendSuccess(int position, FormResultBean resultBean);

    void currentKilometer(Integer result);
}
