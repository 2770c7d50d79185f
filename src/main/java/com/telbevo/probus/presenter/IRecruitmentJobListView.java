/*
 * Job list contract receiving one page of RecruitmentJobBean records in a ListResponse, plus the
 * caller's more flag.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.RecruitmentJobBean;

public interface IRecruitmentJobListView extends BaseMvpView {

    void resultData(ListResponse<RecruitmentJobBean> response, boolean more);
}
