/*
 * Release-screen contract for an uploaded image URL, an existence-check result and a created id.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

public interface ICarPooleReleaseView extends BaseMvpView {

    void uploadImageSuccess(String imgUrl);

    void checkExist(boolean exist);

    void success(Long id);
}
