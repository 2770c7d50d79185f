/*
 * Notice list contract: a paged ListResponse with the more flag, and the list position of a
 * deleted notice.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.NoticeBean;

public interface INoticeListView extends BaseMvpView {

    void resultData(ListResponse<NoticeBean> response, boolean more);

    void deleteSuccess(int position);
}
