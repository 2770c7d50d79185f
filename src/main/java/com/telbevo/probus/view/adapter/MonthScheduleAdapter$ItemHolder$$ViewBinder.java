/*
 * ButterKnife binder for MonthScheduleAdapter.ItemHolder: bind finds a calendar cell's day text,
 * today marker and background layout by id and assigns them to the holder, and unbind nulls all
 * three.
 */
package com.telbevo.probus.view.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class MonthScheduleAdapter$ItemHolder$$ViewBinder<T extends MonthScheduleAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.monthScheduleDate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.month_schedule_date, "field 'monthScheduleDate'"), R.id.month_schedule_date, "field 'monthScheduleDate'");
        // currentDayView is declared as a plain View, so it needs no castView step.
        target.currentDayView = (View)finder.findRequiredView(source, R.id.current_day_view, "field 'currentDayView'");
        target.monthScheduleDateBack = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.month_schedule_date_back, "field 'monthScheduleDateBack'"), R.id.month_schedule_date_back, "field 'monthScheduleDateBack'");
    }

    @Override
    public void unbind(T target) {
        target.monthScheduleDate = null;
        target.currentDayView = null;
        target.monthScheduleDateBack = null;
    }
}
