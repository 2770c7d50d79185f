/*
 * The upload callback reports the URL and whether it was the front picture, and a second callback
 * signals submit success.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

/**
 * 驾驶证识别上传页面view
 */
public interface ILicenseSubmitView extends BaseMvpView {

    void uploadSuccess(String url, boolean frontPic);

    void submitSuccess();
}
