/*
 * Binds ItemHolder's only TextView to the same number_plate_empty id the empty holder uses, so one
 * layout serves both row kinds; unbind sets the field back to null.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class NumberPlateAdapter$ItemHolder$$ViewBinder<T extends NumberPlateAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.myBusPlateEmptyItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.number_plate_empty, "field 'myBusPlateEmptyItem'"), R.id.number_plate_empty, "field 'myBusPlateEmptyItem'");
    }

    public void unbind(T target) {
        target.myBusPlateEmptyItem = null;
    }
}
