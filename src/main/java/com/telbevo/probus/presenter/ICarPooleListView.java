/*
 * List-screen contract receiving a paged ListResponse of carpool records plus the caller's more
 * flag.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.ListResponse;

public interface ICarPooleListView extends BaseMvpView {
    void resultData(ListResponse<CarPooleBean> response, boolean more);
}
