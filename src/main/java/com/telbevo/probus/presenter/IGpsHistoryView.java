/*
 * Callbacks used by GpsHistoryPresenter: loadCarData gets the full car list, and loadGpsHistory
 * gets the locations for the requested plate and time range.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.bean.LocationBean;

import java.util.List;

public interface IGpsHistoryView extends BaseMvpView {

    void loadCarData(List<CarLocationBean> list);

    void loadGpsHistory(List<LocationBean> list);
}
