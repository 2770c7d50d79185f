// Stand-in for Android-PickerView (not served here): the settings a TimePickerBuilder collects for its TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Year, month, day, hour, minute, second shown. */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date, startDate, endDate;
    public String textContentCancel = "取消", textContentConfirm = "确定", textContentTitle = "";
    public int textSizeTitle = 18;
    public int textColorTitle = 0xFF000000, textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5, bgColorWheel = 0xFFFFFFFF;
    public boolean cancelable = true, cyclic, isCenterLabel = true, isDialog;
}
