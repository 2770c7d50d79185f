/*
 * City screen contract: receives a list of CityBean entries and a notice that the change
 * succeeded.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.CityBean;

import java.util.List;

public interface ICityView extends BaseMvpView {

    void showCityData(List<CityBean> list);

    void changeCitySuccess();
}
