/*
 * Release contract: a boolean existence-check result and the id of the created record.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

public interface IUseCarReleaseView extends BaseMvpView {

    void checkExist(boolean exist);

    void success(Long id);
}
