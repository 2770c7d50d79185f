/*
 * Task list contract: a paged ListResponse of TaskBean with the more flag, and the list position
 * of a confirmed task.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.TaskBean;

public interface ITaskListView extends BaseMvpView {

    void resultData(ListResponse<TaskBean> response, boolean more);

    void confirmSuccess(int position);
}
