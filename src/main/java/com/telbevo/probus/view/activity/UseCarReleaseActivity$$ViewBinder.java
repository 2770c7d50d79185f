/*
 * Connects the activity's layout views to its fields and click handling, and later drops those
 * references. bind looks up each id in source through finder and casts it into the matching field
 * of target. For the origin, destination, departure-time and release views it also attaches a
 * listener that forwards to target.onViewClicked. unbind clears every field that bind set.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class UseCarReleaseActivity$$ViewBinder<T extends UseCarReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent from source, and the quoted description
    // names the field and method so the error points at the binding that failed.
    view = finder.findRequiredView(source, R.id.release_origin, "field 'releaseOrigin' and method 'onViewClicked'");
    target.releaseOrigin = finder.castView(view, R.id.release_origin, "field 'releaseOrigin'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The destination field comes from the daily_check_add_number id, and onViewClicked switches
    // on that same id, so the two must stay in step.
    view = finder.findRequiredView(source, R.id.daily_check_add_number, "field 'releaseDestination' and method 'onViewClicked'");
    target.releaseDestination = finder.castView(view, R.id.daily_check_add_number, "field 'releaseDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.release_departureTime, "field 'releaseDepartureTime' and method 'onViewClicked'");
    target.releaseDepartureTime = finder.castView(view, R.id.release_departureTime, "field 'releaseDepartureTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five input fields bound below get no listeners; the activity only reads their text.
    view = finder.findRequiredView(source, R.id.release_people_number, "field 'releasePeopleNumber'");
    target.releasePeopleNumber = finder.castView(view, R.id.release_people_number, "field 'releasePeopleNumber'");
    view = finder.findRequiredView(source, R.id.release_price, "field 'releasePrice'");
    target.releasePrice = finder.castView(view, R.id.release_price, "field 'releasePrice'");
    view = finder.findRequiredView(source, R.id.release_contact, "field 'releaseContact'");
    target.releaseContact = finder.castView(view, R.id.release_contact, "field 'releaseContact'");
    view = finder.findRequiredView(source, R.id.release_phone, "field 'releasePhone'");
    target.releasePhone = finder.castView(view, R.id.release_phone, "field 'releasePhone'");
    view = finder.findRequiredView(source, R.id.release_remark, "field 'releaseRemark'");
    target.releaseRemark = finder.castView(view, R.id.release_remark, "field 'releaseRemark'");
    view = finder.findRequiredView(source, R.id.release_release, "field 'releaseRelease' and method 'onViewClicked'");
    target.releaseRelease = finder.castView(view, R.id.release_release, "field 'releaseRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.releaseOrigin = null;
    target.releaseDestination = null;
    target.releaseDepartureTime = null;
    target.releasePeopleNumber = null;
    target.releasePrice = null;
    target.releaseContact = null;
    target.releasePhone = null;
    target.releaseRemark = null;
    target.releaseRelease = null;
  }
}
