/*
 * Binds the five text fields of the car-pool details content row holder to views in the inflated
 * row, and clears them again. bind finds each view by id with findRequiredView, which fails naming
 * the quoted field if the id is missing, and casts it to TextView. unbind sets them all to null.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

/**
 * Runs once per new ItemHolder through ButterKnife.bind in its constructor, before
 * onBindViewHolder fills any text.
 */
public class CarPooleDetailsAdapter$ItemHolder$$ViewBinder<T extends CarPooleDetailsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.details_content_brand, "field 'detailsContentBrand'");
        target.detailsContentBrand = (TextView) finder.castView(view, R.id.details_content_brand, "field 'detailsContentBrand'");
        view = finder.findRequiredView(source, R.id.details_content_seat, "field 'detailsContentSeat'");
        target.detailsContentSeat = (TextView) finder.castView(view, R.id.details_content_seat, "field 'detailsContentSeat'");
        view = finder.findRequiredView(source, R.id.details_content_car_number, "field 'detailsContentCarNumber'");
        target.detailsContentCarNumber = (TextView) finder.castView(view, R.id.details_content_car_number, "field 'detailsContentCarNumber'");
        view = finder.findRequiredView(source, R.id.details_content_price, "field 'detailsContentPrice'");
        target.detailsContentPrice = (TextView) finder.castView(view, R.id.details_content_price, "field 'detailsContentPrice'");
        view = finder.findRequiredView(source, R.id.details_content_action, "field 'detailsContentAction'");
        target.detailsContentAction = (TextView) finder.castView(view, R.id.details_content_action, "field 'detailsContentAction'");
    }

    /**
     * The order matches bind, and any field added there needs a matching null here.
     */
    @Override public void unbind(T target) {
        target.detailsContentBrand = null;
        target.detailsContentSeat = null;
        target.detailsContentCarNumber = null;
        target.detailsContentPrice = null;
        target.detailsContentAction = null;
    }
}
