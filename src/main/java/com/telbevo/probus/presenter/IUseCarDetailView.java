/*
 * Use-car detail contract: one callback receives a UseCarBean, another the new integer status.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.UseCarBean;

public interface IUseCarDetailView extends BaseMvpView {

    void resultDetail(UseCarBean car);

    void updateSuccess(int status);
}
