/*
 * Converts dp to pixels by the display density, for example 10 dp at density 1.5 gives 15.
 */
package com.telbevo.probus.utils;

import android.content.Context;

public class UiUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
