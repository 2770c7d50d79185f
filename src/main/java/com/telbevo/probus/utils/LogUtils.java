package com.telbevo.probus.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtils {

    private static final String TAG = "probus";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
