package com.telbevo.probus.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;

import java.util.Locale;

/**
 * Display text and images for values.
 */
public class ShowUtil {

    /**
     * Money with two decimals, e.g. 15000.5 gives "15000.50".
     */
    public static String doubleToString(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * An 11-digit number as "138 1234 5678"; other text as given.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * Age code 1..n is entry n of the age list (1 = "18-25岁"); -1 (or any other) is "不限".
     */
    public static String getAgeString(int age) {
        String[] ages = MyApplication.getContext().getResources().getStringArray(R.array.age_list);
        return age >= 1 && age <= ages.length ? ages[age - 1] : "不限";
    }

    /**
     * Driving-years code 1..n is entry n of the driving list (1 = "1年以下"); -1 (or any other)
     * is "不限".
     */
    public static String getBeenDrivingString(int years) {
        String[] drivings = MyApplication.getContext().getResources().getStringArray(R.array.beanDriving_list);
        return years >= 1 && years <= drivings.length ? drivings[years - 1] : "不限";
    }

    /**
     * List-row corner badge for a bus-circle post status (GroupStatus 1 valid, 2 expired,
     * 3 completed, 4 cancelled); 0 (no image) otherwise.
     */
    public static int getGroupStatusCornerRes(Context context, int status) {
        switch (status) {
            case 1:
                return R.mipmap.ic_group_corner_valid;
            case 2:
                return R.mipmap.ic_group_corner_overdue;
            case 3:
                return R.mipmap.ic_group_corner_complete;
            case 4:
                return R.mipmap.ic_group_corner_cancel;
            default:
                return 0;
        }
    }

    /**
     * Detail-screen status image, same statuses as getGroupStatusCornerRes.
     */
    public static int getGroupStatusRes(Context context, int status) {
        switch (status) {
            case 1:
                return R.mipmap.ic_group_status_valid;
            case 2:
                return R.mipmap.ic_group_status_overdue;
            case 3:
                return R.mipmap.ic_group_status_complete;
            case 4:
                return R.mipmap.ic_group_status_cancel;
            default:
                return 0;
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
