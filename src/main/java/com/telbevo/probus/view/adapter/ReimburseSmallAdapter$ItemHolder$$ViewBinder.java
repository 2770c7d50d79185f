/*
 * Fills the four TextView fields of a ReimburseSmallAdapter.ItemHolder by id from the
 * item_reimburse_small row when the holder is built, and sets them back to null on unbind.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReimburseSmallAdapter$ItemHolder$$ViewBinder<T extends ReimburseSmallAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id, or a view of another type, fails here with an error naming the field when the
     * holder is created.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.smallSort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.small_sort, "field 'smallSort'"), R.id.small_sort, "field 'smallSort'");
        target.smallAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.small_amount, "field 'smallAmount'"), R.id.small_amount, "field 'smallAmount'");
        target.smallType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.small_type, "field 'smallType'"), R.id.small_type, "field 'smallType'");
        target.smallDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.small_detail, "field 'smallDetail'"), R.id.small_detail, "field 'smallDetail'");
    }

    /**
     * Mirrors bind field for field; nothing else in the holder is cleared.
     */
    @Override
    public void unbind(T target) {
        target.smallSort = null;
        target.smallAmount = null;
        target.smallType = null;
        target.smallDetail = null;
    }
}
