/*
 * Callbacks used by DailyCheckAddPresenter for the uploaded image URL, submit success, and a
 * vehicle id paired with its plate.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

public interface IDailyCheckAddView extends BaseMvpView {

    void uploadImageSuccess(String url);

    void submitSuccess();

    void changeVehicleResult(long id, String numberPlate);
}
