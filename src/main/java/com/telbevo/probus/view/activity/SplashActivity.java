/*
 * Picks the first screen at launch. With no saved token it opens login after 500 ms. Otherwise it
 * asks the presenter for the driver's info, and loadDriverInfo chooses between city selection and
 * the main screen after 2000 ms. All navigation goes through MyHandler with message codes 0, 1 and
 * 2. onDestroy clears any pending message, so no screen opens after this one is gone.
 */
package com.telbevo.probus.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.presenter.ISplashView;
import com.telbevo.probus.presenter.SplashPresenter;
import com.telbevo.probus.utils.SpUtils;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseMvpActivity<ISplashView, SplashPresenter> implements ISplashView{

    private MyHandler mHandler;

    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mHandler = new MyHandler(this);
        // A missing token and an empty token both fall back to "" and lead to message 0, the login
        // route.
        if (TextUtils.isEmpty((String) SpUtils.get("token", ""))) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        } else {
            // 加载司机信息
            getPresenter().getDriverInfo();
        }
    }

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
    }

    @Override
    public void loadDriverInfo(DriverBean bean) {
        // Example: a bean with areaId null posts message 1, which opens CityActivity. Any non-null
        // areaId posts message 2, which opens MainActivity.
        if (bean.areaId == null) {
            mHandler.sendEmptyMessageDelayed(1, 2000);
        } else {
            mHandler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // All queued navigation messages (0, 1 and 2) are removed here.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * The class is static, so it holds no hidden reference to the activity. The WeakReference lets
     * the activity be collected while a delayed message is still waiting.
     */
    private static class MyHandler extends Handler {
        WeakReference<SplashActivity> activity;
        MyHandler(SplashActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = this.activity.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each case checks the activity and its context again, so a message that
                    // arrives after collection does nothing. Each case also finishes the splash,
                    // so Back does not return to it.
                    if (activity != null && activity.getContext() != null) {
                        LoginActivity.actionStart(activity);
                        activity.finish();
                    }
                    break;
                case 1:
                    if (activity != null && activity.getContext() != null) {
                        CityActivity.start(activity, true);
                        activity.finish();
                    }
                    break;
                case 2:
                    if (activity != null && activity.getContext() != null) {
                        MainActivity.start(activity);
                        activity.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
