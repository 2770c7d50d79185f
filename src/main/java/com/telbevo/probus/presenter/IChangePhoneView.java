/*
 * Phone-change screen contract covering the code being sent, countdown text per tick and its end,
 * an already-used number, and success.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

/**
 * 修改手机号界面view
 */
public interface IChangePhoneView extends BaseMvpView {

    void sendMessageSuccess();

    void countdownNext(String countdownText);

    void countdownComplete();

    void phoneUsed();

    void updateSuccess();
}
