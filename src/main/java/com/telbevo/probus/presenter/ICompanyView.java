/*
 * Contract that receives a DriverBean to display and a boolean result from an attach request.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.DriverBean;

public interface ICompanyView extends BaseMvpView {

    void showData(DriverBean driver);

    void attachResult(boolean exist);
}
