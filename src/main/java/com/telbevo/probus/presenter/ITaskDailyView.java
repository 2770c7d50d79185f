/*
 * Daily task contract: a list of TaskDailyBean rows, a boolean outcome of planning a task, and one
 * TaskBean for the schedule.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;

import java.util.List;

/**
 * 日任务页面view
 */
public interface ITaskDailyView extends BaseMvpView {

    void resultData(List<TaskDailyBean> list);

    void resultPlanTask(boolean success);

    void resultSchedule(TaskBean task);
}
