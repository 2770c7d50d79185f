/*
 * Single callback that receives the department tree as a list of ManagerDeptTreeBean nodes.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.ManagerDeptTreeBean;

import java.util.List;

public interface IManagerDeptView extends BaseMvpView {

    void resultData(List<ManagerDeptTreeBean> list);
}
