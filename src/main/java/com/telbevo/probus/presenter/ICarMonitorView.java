/*
 * View contract whose only callback receives the list of car locations to show.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.CarLocationBean;

import java.util.List;

public interface ICarMonitorView extends BaseMvpView {
    void loadCarsLocationData(List<CarLocationBean> list);
}
