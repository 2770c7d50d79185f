/*
 * Fills the seven view fields of a ReimburseAddDetailAdapter.ItemHolder from the inflated row and
 * nulls them on unbind; ItemHolder's constructor calls it through ButterKnife.bind. Three of the
 * fields are EditText inputs, and detailAddLine is kept as a plain View, so it is the one lookup
 * without a castView step.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReimburseAddDetailAdapter$ItemHolder$$ViewBinder<T extends ReimburseAddDetailAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with an error naming the field if the id is missing from
     * item_reimburse_detail_add, or, through castView, if its view is not the declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.detailId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_id, "field 'detailId'"), R.id.detail_id, "field 'detailId'");
        target.detailDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_delete, "field 'detailDelete'"), R.id.detail_delete, "field 'detailDelete'");
        target.detailAmount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detail_amount, "field 'detailAmount'"), R.id.detail_amount, "field 'detailAmount'");
        target.detailType = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detail_type, "field 'detailType'"), R.id.detail_type, "field 'detailType'");
        target.detailDescription = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detail_description, "field 'detailDescription'"), R.id.detail_description, "field 'detailDescription'");
        target.detailAddLine = (View) finder.findRequiredView(source, R.id.detail_add_line, "field 'detailAddLine'");
        target.detailAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_add, "field 'detailAdd'"), R.id.detail_add, "field 'detailAdd'");
    }

    /**
     * Only the views are cleared. The holder's three TextWatcher fields are not touched here and
     * stay as bindItemHolder last set them.
     */
    @Override
    public void unbind(T target) {
        target.detailId = null;
        target.detailDelete = null;
        target.detailAmount = null;
        target.detailType = null;
        target.detailDescription = null;
        target.detailAddLine = null;
        target.detailAdd = null;
    }
}
