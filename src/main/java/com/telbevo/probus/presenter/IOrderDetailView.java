/*
 * Callbacks for a confirmation success and for the Boolean result of a departure validity check.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

/**
 * 订单详情界面view
 */
public interface IOrderDetailView extends BaseMvpView {

    void confirmSuccess();

    void departureValidResult(Boolean result);
}
