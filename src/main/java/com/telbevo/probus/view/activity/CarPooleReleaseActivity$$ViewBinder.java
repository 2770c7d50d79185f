/*
 * Binds the car-pool release screen's views into the activity's fields. Each required view is
 * looked up by id, cast to its field's type and stored. Four of them (origin, destination,
 * departure time and the release button) also get a debounced click listener that forwards to
 * onViewClicked. unbind clears the same nine fields so the activity stops holding the views.
 */
package com.telbevo.probus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class CarPooleReleaseActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.CarPooleReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is cast and stored before
    // the next lookup replaces it.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // binding in that failure message.
    view = finder.findRequiredView(source, R.id.release_origin, "field 'releaseOrigin' and method 'onViewClicked'");
    target.releaseOrigin = (TextView) finder.castView(view, R.id.release_origin, "field 'releaseOrigin'");
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap produces a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The destination field is bound to the id daily_check_add_number, and onViewClicked matches
    // that same id for its destination branch.
    view = finder.findRequiredView(source, R.id.daily_check_add_number, "field 'releaseDestination' and method 'onViewClicked'");
    target.releaseDestination = (TextView) finder.castView(view, R.id.daily_check_add_number, "field 'releaseDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_departureTime, "field 'releaseDepartureTime' and method 'onViewClicked'");
    target.releaseDepartureTime = (TextView) finder.castView(view, R.id.release_departureTime, "field 'releaseDepartureTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Contact, phone, both recyclers and remark get no listener; they are only read or filled in
    // code.
    view = finder.findRequiredView(source, R.id.release_contact, "field 'releaseContact'");
    target.releaseContact = (EditText) finder.castView(view, R.id.release_contact, "field 'releaseContact'");
    view = finder.findRequiredView(source, R.id.release_phone, "field 'releasePhone'");
    target.releasePhone = (EditText) finder.castView(view, R.id.release_phone, "field 'releasePhone'");
    view = finder.findRequiredView(source, R.id.release_details_recycler, "field 'releaseDetailsRecycler'");
    target.releaseDetailsRecycler = (RecyclerView) finder.castView(view, R.id.release_details_recycler, "field 'releaseDetailsRecycler'");
    view = finder.findRequiredView(source, R.id.release_img_recycler, "field 'releaseImgRecycler'");
    target.releaseImgRecycler = (RecyclerView) finder.castView(view, R.id.release_img_recycler, "field 'releaseImgRecycler'");
    view = finder.findRequiredView(source, R.id.release_remark, "field 'releaseRemark'");
    target.releaseRemark = (EditText) finder.castView(view, R.id.release_remark, "field 'releaseRemark'");
    view = finder.findRequiredView(source, R.id.release_release, "field 'releaseRelease' and method 'onViewClicked'");
    target.releaseRelease = (Button) finder.castView(view, R.id.release_release, "field 'releaseRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, so the activity must be bound again before any of them is used.
   */
  @Override
  public void unbind(T target) {
    target.releaseOrigin = null;
    target.releaseDestination = null;
    target.releaseDepartureTime = null;
    target.releaseContact = null;
    target.releasePhone = null;
    target.releaseDetailsRecycler = null;
    target.releaseImgRecycler = null;
    target.releaseRemark = null;
    target.releaseRelease = null;
  }
}
