/*
 * Binds the eight view fields of the car-pool list row holder to views in the inflated row, and
 * clears them again. bind looks up each view by id with findRequiredView, which fails with the
 * quoted field description if the id is missing from the layout, and then casts it to the field's
 * declared type with castView. unbind sets every field back to null so the holder holds no view
 * references. ButterKnife finds this class through the holder's name when ItemHolder's constructor
 * calls ButterKnife.bind.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class CarPooleAdapter$ItemHolder$$ViewBinder<T extends CarPooleAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view passed from ItemHolder's constructor. Each lookup and cast pair must
     * use the same id and description so that a failure names the right field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_create_time, "field 'itemCreateTime'");
        target.itemCreateTime = (TextView) finder.castView(view, R.id.item_create_time, "field 'itemCreateTime'");
        view = finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'");
        target.itemStatus = (ImageView) finder.castView(view, R.id.item_status, "field 'itemStatus'");
        view = finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'");
        target.itemAvatar = (ImageView) finder.castView(view, R.id.item_avatar, "field 'itemAvatar'");
        view = finder.findRequiredView(source, R.id.item_from, "field 'itemFrom'");
        target.itemFrom = (TextView) finder.castView(view, R.id.item_from, "field 'itemFrom'");
        view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
        target.itemPrice = (TextView) finder.castView(view, R.id.item_price, "field 'itemPrice'");
        view = finder.findRequiredView(source, R.id.item_origin, "field 'itemOrigin'");
        target.itemOrigin = (TextView) finder.castView(view, R.id.item_origin, "field 'itemOrigin'");
        view = finder.findRequiredView(source, R.id.item_departure_time, "field 'itemDepartureTime'");
        target.itemDepartureTime = (TextView) finder.castView(view, R.id.item_departure_time, "field 'itemDepartureTime'");
        view = finder.findRequiredView(source, R.id.item_destination, "field 'itemDestination'");
        target.itemDestination = (TextView) finder.castView(view, R.id.item_destination, "field 'itemDestination'");
    }

    /**
     * Clears the same fields that bind sets. A field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.itemCreateTime = null;
        target.itemStatus = null;
        target.itemAvatar = null;
        target.itemFrom = null;
        target.itemPrice = null;
        target.itemOrigin = null;
        target.itemDepartureTime = null;
        target.itemDestination = null;
    }
}
