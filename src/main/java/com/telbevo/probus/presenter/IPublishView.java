/*
 * Publish contract: receives the list of UploadImageBean results from an image upload, and a
 * publish success notice.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.UploadImageBean;

import java.util.List;

/**
 * 发布任务界面view
 */
public interface IPublishView extends BaseMvpView {

    void uploadImagesSuccess(List<UploadImageBean> data);

    void publishSuccess();
}
