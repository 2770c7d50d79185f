/*
 * Login contract: code sent, countdown text per tick and its end, login success, and a request to
 * set a push id.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

/**
 * 登陆页面的view接口
 */

public interface ILoginView extends BaseMvpView {

    void sendMessageSuccess();

    void countdownNext(String countdownText);

    void countdownComplete();

    void loginSuccess();

    void needSetPushId();
}
