/*
 * Connects UseCarDetailActivity to its inflated layout in the way ButterKnife expects. bind looks
 * up each of eighteen view ids in the source, casts each view to the type of the matching target
 * field and stores it there, and unbind sets those same eighteen fields back to null. Three of the
 * views, the phone-call, complete and cancel buttons, also get a click listener that forwards to
 * the activity's onViewClicked. bind must run after the layout exists and before the activity
 * reads any of these fields, because they stay null until then.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * The bound T lets one binder serve UseCarDetailActivity and any subclass of it, and it writes the
 * package-private fields directly without reflection.
 */
public class UseCarDetailActivity$$ViewBinder<T extends UseCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only needs to live until the cast and, for
    // clickable views, until the listener is set right after.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops the binding at that point.
    view = finder.findRequiredView(source, R.id.detail_create_time, "field 'detailCreateTime'");
    // castView converts to the field's declared type, so detailStatus and detailAvatar must be
    // ImageViews in the layout; a type mismatch also fails, and the description string names the
    // field in the error.
    target.detailCreateTime = finder.castView(view, R.id.detail_create_time, "field 'detailCreateTime'");
    view = finder.findRequiredView(source, R.id.detail_status, "field 'detailStatus'");
    target.detailStatus = finder.castView(view, R.id.detail_status, "field 'detailStatus'");
    view = finder.findRequiredView(source, R.id.detail_avatar, "field 'detailAvatar'");
    target.detailAvatar = finder.castView(view, R.id.detail_avatar, "field 'detailAvatar'");
    view = finder.findRequiredView(source, R.id.detail_from, "field 'detailFrom'");
    target.detailFrom = finder.castView(view, R.id.detail_from, "field 'detailFrom'");
    view = finder.findRequiredView(source, R.id.detail_origin, "field 'detailOrigin'");
    target.detailOrigin = finder.castView(view, R.id.detail_origin, "field 'detailOrigin'");
    view = finder.findRequiredView(source, R.id.detail_origin_img, "field 'detailOriginImg'");
    target.detailOriginImg = finder.castView(view, R.id.detail_origin_img, "field 'detailOriginImg'");
    view = finder.findRequiredView(source, R.id.detail_destination, "field 'detailDestination'");
    target.detailDestination = finder.castView(view, R.id.detail_destination, "field 'detailDestination'");
    view = finder.findRequiredView(source, R.id.detail_destination_img, "field 'detailDestinationImg'");
    target.detailDestinationImg = finder.castView(view, R.id.detail_destination_img, "field 'detailDestinationImg'");
    view = finder.findRequiredView(source, R.id.detail_departureTime, "field 'detailDepartureTime'");
    target.detailDepartureTime = finder.castView(view, R.id.detail_departureTime, "field 'detailDepartureTime'");
    view = finder.findRequiredView(source, R.id.detail_contact, "field 'detailContact'");
    target.detailContact = finder.castView(view, R.id.detail_contact, "field 'detailContact'");
    view = finder.findRequiredView(source, R.id.detail_phone, "field 'detailPhone'");
    target.detailPhone = finder.castView(view, R.id.detail_phone, "field 'detailPhone'");
    // The description names both the field and the click method because both depend on this one
    // view being present.
    view = finder.findRequiredView(source, R.id.detail_phone_call, "field 'detailPhoneCall' and method 'onViewClicked'");
    target.detailPhoneCall = finder.castView(view, R.id.detail_phone_call, "field 'detailPhoneCall'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself after the
    // previous click, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can switch on its id; all three
        // buttons share that single handler.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_remark, "field 'detailRemark'");
    target.detailRemark = finder.castView(view, R.id.detail_remark, "field 'detailRemark'");
    view = finder.findRequiredView(source, R.id.detail_complete, "field 'detailComplete' and method 'onViewClicked'");
    target.detailComplete = finder.castView(view, R.id.detail_complete, "field 'detailComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_cancel, "field 'detailCancel' and method 'onViewClicked'");
    target.detailCancel = finder.castView(view, R.id.detail_cancel, "field 'detailCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_people, "field 'detailPeople'");
    target.detailPeople = finder.castView(view, R.id.detail_people, "field 'detailPeople'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'detailPrice'");
    target.detailPrice = finder.castView(view, R.id.detail_price, "field 'detailPrice'");
    view = finder.findRequiredView(source, R.id.detail_notice, "field 'detailNotice'");
    target.detailNotice = finder.castView(view, R.id.detail_notice, "field 'detailNotice'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views and keep holding target until those views are released.
    target.detailCreateTime = null;
    target.detailStatus = null;
    target.detailAvatar = null;
    target.detailFrom = null;
    target.detailOrigin = null;
    target.detailOriginImg = null;
    target.detailDestination = null;
    target.detailDestinationImg = null;
    target.detailDepartureTime = null;
    target.detailContact = null;
    target.detailPhone = null;
    target.detailPhoneCall = null;
    target.detailRemark = null;
    target.detailComplete = null;
    target.detailCancel = null;
    target.detailPeople = null;
    target.detailPrice = null;
    target.detailNotice = null;
  }
}
