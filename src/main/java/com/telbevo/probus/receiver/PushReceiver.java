package com.telbevo.probus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.view.activity.CarPooleDetailActivity;
import com.telbevo.probus.view.activity.JobDetailActivity;
import com.telbevo.probus.view.activity.RecruitmentDetailActivity;
import com.telbevo.probus.view.activity.UseCarDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Where JPush hands over its messages; the payload is the JSON in JPushInterface.EXTRA_EXTRA.
 * {"kind":"task"} says a new task has come, which the open task screen shows (EventBean 12).
 * An opened notification of {"kind":"carPoole"|"useCar"|"recruitment"|"job","id":n} opens that
 * post's detail screen from the application context, so Back there leads to the main screen.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (extra == null) return;
        JSONObject message;
        try {
            message = new JSONObject(extra);
        } catch (JSONException e) {
            return;
        }
        String kind = message.optString("kind");
        if ("task".equals(kind)) {
            RxBus.getInstance().post(new EventBean(EventBean.HANDLER_TASK_CHANGE_NOTICE));
            return;
        }
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        Context app = context.getApplicationContext();
        long id = message.optLong("id");
        switch (kind) {
            case "carPoole":
                CarPooleDetailActivity.start(app, id);
                break;
            case "useCar":
                UseCarDetailActivity.start(app, id);
                break;
            case "recruitment":
                RecruitmentDetailActivity.start(app, id);
                break;
            case "job":
                JobDetailActivity.start(app, id);
                break;
        }
    }
}
