package com.telbevo.probus.utils;

import android.widget.Toast;

import com.telbevo.probus.MyApplication;

/**
 * Toasts from code that has no screen at hand.
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
