/*
 * Connects the nine view fields of a UseCarAdapter.ItemHolder to the views with the matching item_
 * ids in the given source, and clears them on unbind. Each lookup requires the view to be present,
 * and castView converts it to the field's declared type: ImageView for itemStatus and itemAvatar,
 * TextView for the other seven.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class UseCarAdapter$ItemHolder$$ViewBinder<T extends UseCarAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local view is reused for every lookup, and each find is immediately followed by
    // the cast that assigns the field.
    View view;
    view = finder.findRequiredView(source, R.id.item_create_time, "field 'itemCreateTime'");
    target.itemCreateTime = finder.castView(view, R.id.item_create_time, "field 'itemCreateTime'");
    view = finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'");
    target.itemStatus = finder.castView(view, R.id.item_status, "field 'itemStatus'");
    view = finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'");
    target.itemAvatar = finder.castView(view, R.id.item_avatar, "field 'itemAvatar'");
    view = finder.findRequiredView(source, R.id.item_from, "field 'itemFrom'");
    target.itemFrom = finder.castView(view, R.id.item_from, "field 'itemFrom'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.item_people, "field 'itemPeople'");
    target.itemPeople = finder.castView(view, R.id.item_people, "field 'itemPeople'");
    view = finder.findRequiredView(source, R.id.item_origin, "field 'itemOrigin'");
    target.itemOrigin = finder.castView(view, R.id.item_origin, "field 'itemOrigin'");
    view = finder.findRequiredView(source, R.id.item_departure_time, "field 'itemDepartureTime'");
    target.itemDepartureTime = finder.castView(view, R.id.item_departure_time, "field 'itemDepartureTime'");
    view = finder.findRequiredView(source, R.id.item_destination, "field 'itemDestination'");
    target.itemDestination = finder.castView(view, R.id.item_destination, "field 'itemDestination'");
  }

  /**
   * Nulling all nine fields drops the holder's references to the item views.
   */
  @Override
  public void unbind(T target) {
    target.itemCreateTime = null;
    target.itemStatus = null;
    target.itemAvatar = null;
    target.itemFrom = null;
    target.itemPrice = null;
    target.itemPeople = null;
    target.itemOrigin = null;
    target.itemDepartureTime = null;
    target.itemDestination = null;
  }
}
