/*
 * Fills the three TextView fields of a MonthScheduleChangeAdapter.ItemHolder from its row view and
 * sets them back to null on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name and calls bind.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class MonthScheduleChangeAdapter$ItemHolder$$ViewBinder<T extends MonthScheduleChangeAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with the quoted field description if the id is missing from the layout or
     * the view is not a TextView, so a layout edit that drops one of these ids breaks row
     * creation.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.changeScheduleDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_schedule_date, "field 'changeScheduleDate'"), R.id.change_schedule_date, "field 'changeScheduleDate'");
        target.changeScheduleNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_schedule_number, "field 'changeScheduleNumber'"), R.id.change_schedule_number, "field 'changeScheduleNumber'");
        target.changeScheduleNumberNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_schedule_number_notice, "field 'changeScheduleNumberNotice'"), R.id.change_schedule_number_notice, "field 'changeScheduleNumberNotice'");
    }

    public void unbind(T target) {
        target.changeScheduleDate = null;
        target.changeScheduleNumber = null;
        target.changeScheduleNumberNotice = null;
    }
}
