package com.telbevo.probus.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener with an app-wide debounce: isTimeEnabled lets a click through only if no other
 * click went through in the last 500 ms.
 */
public abstract class StaticListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    private static boolean clicked;

    protected boolean isTimeEnabled() {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        clicked = true;
        lastClickTime = now;
        return true;
    }
}
