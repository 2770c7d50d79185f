package com.telbevo.probus.throttle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * App-wide debouncer. delay(what, ms, obj) replaces any pending delay with the same what; when
 * one runs out, the registered callback gets throttleResult(what, obj) on the main thread. The
 * callback (the latest registered) is held weakly, so a closed screen is not kept.
 */
public class WQThrottle {

    private static WQThrottle instance;

    private WeakReference<CallBack> callBack;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CallBack cb = callBack == null ? null : callBack.get();
            if (cb != null) cb.throttleResult(msg.what, msg.obj);
        }
    };

    public static synchronized WQThrottle getInstance() {
        if (instance == null) instance = new WQThrottle();
        return instance;
    }

    public void register(CallBack cb) {
        callBack = new WeakReference<>(cb);
    }

    public void delay(int what, long delayMillis, Object obj) {
        handler.removeMessages(what);
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    public interface CallBack {
        void throttleResult(int what, Object obj);
    }
}
