package com.telbevo.probus;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.ToastUtils;
import com.telbevo.probus.view.activity.LoginActivity;
import com.tencent.bugly.Bugly;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the application context for static helpers, starts Bugly when an app id is set, and logs
 * the user out when BaseObserver reports an invalid token (server code 201).
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private Disposable tokenFailed;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // An empty bugly_app_id leaves Bugly off, so nothing reports to its servers.
        String buglyAppId = getString(R.string.bugly_app_id);
        if (!TextUtils.isEmpty(buglyAppId)) {
            Bugly.init(this, buglyAppId, false);
        }
        // Lives as long as the process. Several requests failing together log out only once,
        // because the token is already cleared for the later events.
        tokenFailed = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (EventBean.EVENT_TOKEN_FAILED.equals(bean.getMsg())
                            && !TextUtils.isEmpty((String) SpUtils.get("token", ""))) {
                        SpUtils.clearAccount();
                        ToastUtils.showShortToast("登录已失效，请重新登录");
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Not called on devices; where it is (emulated processes, tests), a later application in the
     * same process gets the bus alone.
     */
    @Override
    public void onTerminate() {
        tokenFailed.dispose();
        super.onTerminate();
    }
}
