/*
 * Connects the nine view fields of TaskDailyAdapter.ItemHolder to a row view. bind finds each id
 * with findRequiredView, which fails with the given field description when the id is absent, and
 * casts the view to TextView or ImageView. unbind sets every field to null. TaskDailyAdapter
 * inflates item_task, so run_status and every other id here must exist in that layout.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class TaskDailyAdapter$ItemHolder$$ViewBinder<T extends TaskDailyAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.line_name, "field 'lineName'");
        target.lineName = (TextView) finder.castView(view, R.id.line_name, "field 'lineName'");
        view = (View) finder.findRequiredView(source, R.id.shift_name, "field 'shiftName'");
        target.shiftName = (TextView) finder.castView(view, R.id.shift_name, "field 'shiftName'");
        view = (View) finder.findRequiredView(source, R.id.number_plate, "field 'numberPlate'");
        target.numberPlate = (TextView) finder.castView(view, R.id.number_plate, "field 'numberPlate'");
        // run_status is the one view bound here and not in TaskAdapter's holder; it carries the
        // daily status label.
        view = (View) finder.findRequiredView(source, R.id.run_status, "field 'runStatus'");
        target.runStatus = (TextView) finder.castView(view, R.id.run_status, "field 'runStatus'");
        view = (View) finder.findRequiredView(source, R.id.run_date, "field 'runDate'");
        target.runDate = (TextView) finder.castView(view, R.id.run_date, "field 'runDate'");
        view = (View) finder.findRequiredView(source, R.id.run_time, "field 'runTime'");
        target.runTime = (TextView) finder.castView(view, R.id.run_time, "field 'runTime'");
        view = (View) finder.findRequiredView(source, R.id.kilometer_tv, "field 'kilometer'");
        target.kilometer = (TextView) finder.castView(view, R.id.kilometer_tv, "field 'kilometer'");
        // confirm and type_img must be ImageViews, otherwise castView fails.
        view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
        target.confirm = (ImageView) finder.castView(view, R.id.confirm, "field 'confirm'");
        view = (View) finder.findRequiredView(source, R.id.type_img, "field 'typeImg'");
        target.typeImg = (ImageView) finder.castView(view, R.id.type_img, "field 'typeImg'");
    }

    /**
     * Nulling the fields releases the holder's references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.lineName = null;
        target.shiftName = null;
        target.numberPlate = null;
        target.runStatus = null;
        target.runDate = null;
        target.runTime = null;
        target.kilometer = null;
        target.confirm = null;
        target.typeImg = null;
    }
}
