/*
 * Screen callback contract with a single notification that an approval went through.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

public interface IApproveView extends BaseMvpView {

    void approveSuccess();
}
