// Stand-in for Android-PickerView (not served here): a dialog built in code with a title bar (cancel android.R.id.button2,
// title android.R.id.title, submit android.R.id.button1) and one NumberPicker for each of year/month/day/hour/minute/second
// that setType turns on, kept within setRangDate and starting at setDate (default now); submit hands the chosen Date to the
// listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Unlike the library, which draws its own WheelView and, out of dialog style, adds the picker to
 * the activity's decor view, this stub always opens a platform Dialog holding platform
 * NumberPicker wheels, and isDialog only decides whether that dialog sits full-width at the bottom
 * of the screen.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    /** The chosen fields, as Calendar holds them (month from 0). */
    private final int[] values = new int[6];

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        dialog = new Dialog(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = text(context, options.textContentCancel, options.textColorCancel, android.R.id.button2, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = text(context, options.textContentTitle, options.textColorTitle, android.R.id.title, pad);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, options.textContentConfirm, options.textColorConfirm, android.R.id.button1, pad);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            options.timeSelectListener.onTimeSelect(getTime().getTime(), null);
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(options.bgColorWheel);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int field = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Every item carries its label unless the label is shown once, beside the wheel (isCenterLabel).
            picker.setFormatter(value -> (field == 1 ? value + 1 : value) + (options.isCenterLabel ? "" : LABELS[field]));
            picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                values[field] = newValue;
                refresh();
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (options.isCenterLabel) {
                wheels.addView(text(context, LABELS[i], options.textColorTitle, View.NO_ID, 0));
            }
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        if (!options.isDialog) {
            // Not in dialog style: the picker sits across the bottom of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static TextView text(Context context, String text, int color, int id, int pad) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        refresh();
    }

    public void show() {
        refresh();
        dialog.show();
    }

    /** Clamps each field, from year down, to the range: a field is bounded by the range's end only while all above equal it. */
    private void refresh() {
        boolean atStart = options.startDate != null, atEnd = options.endDate != null;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? 1900 : i == 2 ? 1 : 0;
            int max = i == 0 ? 2100 : i == 1 ? 11 : i == 2 ? daysIn(values[0], values[1]) : i == 3 ? 23 : 59;
            if (atStart) {
                min = Math.max(min, options.startDate.get(FIELDS[i]));
            }
            if (atEnd) {
                max = Math.min(max, options.endDate.get(FIELDS[i]));
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == options.startDate.get(FIELDS[i]);
            atEnd = atEnd && values[i] == options.endDate.get(FIELDS[i]);
            NumberPicker picker = pickers[i];
            if (picker != null) {
                if (min > picker.getMaxValue()) {
                    picker.setMaxValue(max);
                    picker.setMinValue(min);
                } else {
                    picker.setMinValue(min);
                    picker.setMaxValue(max);
                }
                picker.setValue(values[i]);
                picker.setWrapSelectorWheel(options.cyclic);
            }
        }
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The wheels' current values (a wheel may be set without its listener firing), kept within the range. */
    private Calendar getTime() {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                values[i] = pickers[i].getValue();
            }
        }
        refresh();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar;
    }
}
