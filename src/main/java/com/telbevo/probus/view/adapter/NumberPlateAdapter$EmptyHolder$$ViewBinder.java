/*
 * Binds the single number_plate_empty TextView of NumberPlateAdapter.EmptyHolder and clears it on
 * unbind. The lookup fails with the quoted field name if the id is missing.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class NumberPlateAdapter$EmptyHolder$$ViewBinder<T extends NumberPlateAdapter.EmptyHolder>
        implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.myBusPlateEmptyItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.number_plate_empty, "field 'myBusPlateEmptyItem'"), R.id.number_plate_empty, "field 'myBusPlateEmptyItem'");
    }

    public void unbind(T target) {
        target.myBusPlateEmptyItem = null;
    }
}
