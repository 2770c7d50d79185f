/*
 * Salary contract with two callbacks, one for a single SalaryBean and one for a list of them.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.SalaryBean;

import java.util.List;

public interface ISalaryView extends BaseMvpView {

    void loadSalary(SalaryBean salary);

    void loadSalaries(List<SalaryBean> salaries);
}
