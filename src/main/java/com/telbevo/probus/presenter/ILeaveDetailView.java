/*
 * Single callback that delivers a LeaveDetailBean to the screen; though named with a get prefix,
 * it returns nothing.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.LeaveDetailBean;

/**
 * 审批假期详情view
 */
public interface ILeaveDetailView extends BaseMvpView {

    void getLeaveDetail(LeaveDetailBean bean);
}
