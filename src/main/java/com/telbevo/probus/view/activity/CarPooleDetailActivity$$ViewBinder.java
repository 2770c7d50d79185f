/*
 * Attaches the detail screen's views to the activity's fields and wires its clickable views. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it in
 * target, and unbind later clears those same fields. Three of the views, the call, complete and
 * cancel controls, also get a click listener that forwards to the activity's onViewClicked, which
 * branches on the view id. bind must run before the activity reads any of these fields, and
 * nothing should read them after unbind.
 */
package com.telbevo.probus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class CarPooleDetailActivity$$ViewBinder<T extends CarPooleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts where views come from, and source is what it searches, such as the activity
   * or its content view. The quoted texts only describe the field in the error raised when a view
   * is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the layout lacks the id, so every id
    // looked up here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.detail_status, "field 'detailStatus'");
    target.detailStatus = finder.castView(view, R.id.detail_status, "field 'detailStatus'");
    view = finder.findRequiredView(source, R.id.detail_avatar, "field 'detailAvatar'");
    target.detailAvatar = finder.castView(view, R.id.detail_avatar, "field 'detailAvatar'");
    view = finder.findRequiredView(source, R.id.detail_from, "field 'detailFrom'");
    target.detailFrom = finder.castView(view, R.id.detail_from, "field 'detailFrom'");
    view = finder.findRequiredView(source, R.id.detail_create_time, "field 'detailCreateTime'");
    target.detailCreateTime = finder.castView(view, R.id.detail_create_time, "field 'detailCreateTime'");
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
    // This view serves both as a field and as a click target, so the description names both uses
    // and a missing view reports them together.
    view = finder.findRequiredView(source, R.id.detail_phone_call, "field 'detailPhoneCall' and method 'onViewClicked'");
    target.detailPhoneCall = finder.castView(view, R.id.detail_phone_call, "field 'detailPhoneCall'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open two dialogs or start two call prompts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_use_details_recycler, "field 'detailUseDetailsRecycler'");
    target.detailUseDetailsRecycler = finder.castView(view, R.id.detail_use_details_recycler, "field 'detailUseDetailsRecycler'");
    view = finder.findRequiredView(source, R.id.detail_remark, "field 'detailRemark'");
    target.detailRemark = finder.castView(view, R.id.detail_remark, "field 'detailRemark'");
    view = finder.findRequiredView(source, R.id.detail_img_recycler, "field 'detailImgRecycler'");
    target.detailImgRecycler = finder.castView(view, R.id.detail_img_recycler, "field 'detailImgRecycler'");
    view = finder.findRequiredView(source, R.id.detail_img_title, "field 'detailImgTitle'");
    target.detailImgTitle = finder.castView(view, R.id.detail_img_title, "field 'detailImgTitle'");
    // Complete and cancel share onViewClicked with the call view, and the handler tells the three
    // apart by getId.
    view = finder.findRequiredView(source, R.id.detail_complete, "field 'detailComplete' and method 'onViewClicked'");
    target.detailComplete = finder.castView(view, R.id.detail_complete, "field 'detailComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_cancel, "field 'detailCancel' and method 'onViewClicked'");
    target.detailCancel = finder.castView(view, R.id.detail_cancel, "field 'detailCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_notice, "field 'detailNotice'");
    target.detailNotice = finder.castView(view, R.id.detail_notice, "field 'detailNotice'");
  }

  /**
   * Sets each of the nineteen fields bound above back to null, so the activity holds no view
   * references after unbinding. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.detailStatus = null;
    target.detailAvatar = null;
    target.detailFrom = null;
    target.detailCreateTime = null;
    target.detailOrigin = null;
    target.detailOriginImg = null;
    target.detailDestination = null;
    target.detailDestinationImg = null;
    target.detailDepartureTime = null;
    target.detailContact = null;
    target.detailPhone = null;
    target.detailPhoneCall = null;
    target.detailUseDetailsRecycler = null;
    target.detailRemark = null;
    target.detailImgRecycler = null;
    target.detailImgTitle = null;
    target.detailComplete = null;
    target.detailCancel = null;
    target.detailNotice = null;
  }
}
