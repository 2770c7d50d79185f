/*
 * Shows a thank-you summary once a driver finishes a trip, then closes when its button is tapped.
 * actionStart puts the form result and the task into the Intent as extras. initViews sets the
 * toolbar title and calls initView, which reads both extras back and writes one of two messages
 * into routeCompletedMsg. routeCompletedMsg must already be bound by the generated binder before
 * initViews runs.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.FormResultBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.utils.SpUtils;

public class RouteCompletedActivity extends BaseActivity {
    TextView routeCompletedMsg;

    /**
     * The extra keys here must match the ones initView reads with getSerializableExtra. Otherwise
     * the casts there yield null.
     */
    public static void actionStart(Context context, FormResultBean formResultBean, TaskDailyBean orderInfo) {
        Intent intent = new Intent(context, RouteCompletedActivity.class);
        intent.putExtra("FormResultBean", formResultBean);
        intent.putExtra("TaskDailyBean", orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_route_completed;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("行程结束");
        initView();
    }

    private void initView() {
        FormResultBean formResultBean = (FormResultBean) getIntent().getSerializableExtra("FormResultBean");
        TaskDailyBean taskDailyBean = (TaskDailyBean) getIntent().getSerializableExtra("TaskDailyBean");
        // orderType 1 gets the line-and-shift message with kilometer and interval. Any other type,
        // or a null task, gets the customer message, where a null task prints an empty customer
        // name. formResultBean is dereferenced in both branches, so callers must pass a non-null
        // one.
        if (taskDailyBean != null && taskDailyBean.orderType == 1) {
            // The end time shown is ScheduleUtil.currentTime() at the moment the screen is built,
            // not a value carried in either bean.
            routeCompletedMsg.setText("尊敬的" + SpUtils.getDriver().companyDriverName + "，感谢您的辛勤工作，您服务的" +
                    taskDailyBean.lineName + taskDailyBean.shiftName + "已于" + ScheduleUtil.currentTime() + "顺利结束，全程" + formResultBean.kilometer + "公里，行驶" +
                    formResultBean.interval + "分钟。");
        } else {
            routeCompletedMsg.setText("尊敬的" + SpUtils.getDriver().companyDriverName + "，感谢您的辛勤工作，您服务的客户：" +
                    (taskDailyBean != null ? taskDailyBean.customer : "") + "包车任务已于" + ScheduleUtil.currentTime() + "顺利结束，全程" + formResultBean.kilometer + "公里。");
        }
    }

    /**
     * Wired to the route_completed view by the binder, and simply closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
