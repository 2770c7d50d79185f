/*
 * Callback used by DailyCheckPresenter.loadData, receiving one page of daily checks along with the
 * more flag the caller passed.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.ListResponse;

public interface IDailyCheckView extends BaseMvpView {

    void resultData(ListResponse<DailyCheckBean> response, boolean more);
}
