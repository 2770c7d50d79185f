/*
 * Binds the five text fields of the car-pool details header holder to views in the inflated header
 * layout, and clears them on unbind. Each view is found by id with findRequiredView, which fails
 * with the quoted field description when the id is absent, and is then cast to TextView with
 * castView.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

/**
 * The adapter's onBindViewHolder touches only detailsHeadAction. The other four fields are bound
 * here but keep whatever text the layout gives them.
 */
public class CarPooleDetailsAdapter$HeaderHolder$$ViewBinder<T extends CarPooleDetailsAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.details_head_type, "field 'detailsHeadType'");
        target.detailsHeadType = (TextView) finder.castView(view, R.id.details_head_type, "field 'detailsHeadType'");
        view = finder.findRequiredView(source, R.id.details_head_seat, "field 'detailsHeadSeat'");
        target.detailsHeadSeat = (TextView) finder.castView(view, R.id.details_head_seat, "field 'detailsHeadSeat'");
        view = finder.findRequiredView(source, R.id.details_head_car_size, "field 'detailsHeadCarSize'");
        target.detailsHeadCarSize = (TextView) finder.castView(view, R.id.details_head_car_size, "field 'detailsHeadCarSize'");
        view = finder.findRequiredView(source, R.id.details_head_price, "field 'detailsHeadPrice'");
        target.detailsHeadPrice = (TextView) finder.castView(view, R.id.details_head_price, "field 'detailsHeadPrice'");
        view = finder.findRequiredView(source, R.id.details_head_action, "field 'detailsHeadAction'");
        target.detailsHeadAction = (TextView) finder.castView(view, R.id.details_head_action, "field 'detailsHeadAction'");
    }

    /**
     * Nulls each field that bind assigned, so the two lists must stay in step.
     */
    @Override public void unbind(T target) {
        target.detailsHeadType = null;
        target.detailsHeadSeat = null;
        target.detailsHeadCarSize = null;
        target.detailsHeadPrice = null;
        target.detailsHeadAction = null;
    }
}
