/*
 * Detail-screen contract: one callback gets a carpool record, another gets a new integer status.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.CarPooleBean;

public interface ICarPooleDetailView extends BaseMvpView {

    void resultDetail(CarPooleBean car);

    void updateSuccess(int status);
}
