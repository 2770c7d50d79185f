/*
 * Review list contract receiving a paged ListResponse of ReviewListBean entries together with the
 * more flag.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.ReviewListBean;

public interface IReviewListView extends BaseMvpView {

    void resultData(ListResponse<ReviewListBean> response, boolean more);
}
