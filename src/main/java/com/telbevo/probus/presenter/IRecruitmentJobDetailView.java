/*
 * Job detail contract: one callback receives a RecruitmentJobBean, another the new integer status
 * after an update.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.RecruitmentJobBean;

public interface IRecruitmentJobDetailView extends BaseMvpView {

    void resultDetail(RecruitmentJobBean job);

    void updateSuccess(int status);
}
