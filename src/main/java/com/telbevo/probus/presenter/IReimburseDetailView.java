/*
 * Single callback delivering a ReimbursementDetailBean to the screen; the get-prefixed method only
 * receives data and returns nothing.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.ReimbursementDetailBean;

/**
 * 审批报销详情view
 */
public interface IReimburseDetailView extends BaseMvpView {

    void getReimburseDetail(ReimbursementDetailBean bean);
}
