package com.telbevo.probus.utils;

import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;

public class ConstUtils {

    /**
     * URL of a static map image centred on the point, served by the app's server (base_url).
     */
    public static String getStaticImageUrl(double longitude, double latitude) {
        return MyApplication.getContext().getString(R.string.base_url)
                + "staticimage?center=" + longitude + "," + latitude + "&width=400&height=200&zoom=15";
    }
}
