/*
 * Use-car list contract receiving a paged ListResponse of UseCarBean records along with the
 * caller's more flag.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.UseCarBean;

public interface IUseCarListView extends BaseMvpView {
    void resultData(ListResponse<UseCarBean> response, boolean more);
}
