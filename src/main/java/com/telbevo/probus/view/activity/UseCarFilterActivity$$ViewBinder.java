/*
 * Connects UseCarFilterActivity to its layout. bind looks up fourteen views by id in the given
 * source and stores twelve of them in the activity's TextView fields. It gives all fourteen a
 * debouncing click listener that forwards to the activity's single onViewClicked(View) method. The
 * reset and submit views are only wired for clicks and are never stored. unbind clears the twelve
 * stored fields but leaves the listeners in place. bind must run after the layout is inflated,
 * because every lookup is required and fails when an id is absent.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * The bound T lets the same binder serve UseCarFilterActivity or any subclass, because it only
 * touches fields and the method declared there.
 */
public class UseCarFilterActivity$$ViewBinder<T extends UseCarFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener reads the clicked view from doClick's
    // argument rather than from this variable, so reusing it does not change what a listener
    // reports.
    View view;
    // findRequiredView throws when filter_origin is missing from source. The description string
    // only feeds that error message, and it names both the field and the method that needed the
    // view.
    view = finder.findRequiredView(source, R.id.filter_origin, "field 'filterOrigin' and method 'onViewClicked'");
    target.filterOrigin = finder.castView(view, R.id.filter_origin, "field 'filterOrigin'");
    // DebouncingOnClickListener drops a quick second click until the first has been handled, so a
    // double tap cannot open the city picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fourteen listeners call the same method, which tells the views apart by getId(). A
        // new clickable id therefore also needs its own case there.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_origin_history1, "field 'filterOriginHistory1' and method 'onViewClicked'");
    target.filterOriginHistory1 = finder.castView(view, R.id.filter_origin_history1, "field 'filterOriginHistory1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_origin_history2, "field 'filterOriginHistory2' and method 'onViewClicked'");
    target.filterOriginHistory2 = finder.castView(view, R.id.filter_origin_history2, "field 'filterOriginHistory2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_origin_history3, "field 'filterOriginHistory3' and method 'onViewClicked'");
    target.filterOriginHistory3 = finder.castView(view, R.id.filter_origin_history3, "field 'filterOriginHistory3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_destination, "field 'filterDestination' and method 'onViewClicked'");
    target.filterDestination = finder.castView(view, R.id.filter_destination, "field 'filterDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_destination_history1, "field 'filterDestinationHistory1' and method 'onViewClicked'");
    target.filterDestinationHistory1 = finder.castView(view, R.id.filter_destination_history1, "field 'filterDestinationHistory1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_destination_history2, "field 'filterDestinationHistory2' and method 'onViewClicked'");
    target.filterDestinationHistory2 = finder.castView(view, R.id.filter_destination_history2, "field 'filterDestinationHistory2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_destination_history3, "field 'filterDestinationHistory3' and method 'onViewClicked'");
    target.filterDestinationHistory3 = finder.castView(view, R.id.filter_destination_history3, "field 'filterDestinationHistory3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views only open date pickers. The activity builds those pickers in initView, after
    // bind has filled these fields.
    view = finder.findRequiredView(source, R.id.filter_departureTime_start, "field 'filterDepartureTimeStart' and method 'onViewClicked'");
    target.filterDepartureTimeStart = finder.castView(view, R.id.filter_departureTime_start, "field 'filterDepartureTimeStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_departureTime_end, "field 'filterDepartureTimeEnd' and method 'onViewClicked'");
    target.filterDepartureTimeEnd = finder.castView(view, R.id.filter_departureTime_end, "field 'filterDepartureTimeEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_from_all, "field 'filterFromAll' and method 'onViewClicked'");
    target.filterFromAll = finder.castView(view, R.id.filter_from_all, "field 'filterFromAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_from_mine, "field 'filterFromMine' and method 'onViewClicked'");
    target.filterFromMine = finder.castView(view, R.id.filter_from_mine, "field 'filterFromMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Reset and submit act only through their clicks, so no field is assigned for them and unbind
    // has nothing to clear.
    view = finder.findRequiredView(source, R.id.filter_reset, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields bind assigned. Activity code that reads them, including the
   * date-picker callbacks, must not run after this.
   */
  @Override
  public void unbind(T target) {
    target.filterOrigin = null;
    target.filterOriginHistory1 = null;
    target.filterOriginHistory2 = null;
    target.filterOriginHistory3 = null;
    target.filterDestination = null;
    target.filterDestinationHistory1 = null;
    target.filterDestinationHistory2 = null;
    target.filterDestinationHistory3 = null;
    target.filterDepartureTimeStart = null;
    target.filterDepartureTimeEnd = null;
    target.filterFromAll = null;
    target.filterFromMine = null;
  }
}
