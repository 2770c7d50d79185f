/*
 * Binds GpsHistoryActivity's views by id into its fields and sends clicks on the two time views to
 * onViewClicked. The bound fields are released again in unbind.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class GpsHistoryActivity$$ViewBinder<T extends GpsHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_plate, "field 'historyPlate'");
    target.historyPlate = finder.castView(view, R.id.history_plate, "field 'historyPlate'");
    // The description names both the field and the click handler because this one view fills
    // historyBeginTime and also gets a debouncing listener that calls onViewClicked. The end-time
    // view below is wired the same way, so the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.history_begin_time, "field 'historyBeginTime' and method 'onViewClicked'");
    target.historyBeginTime = finder.castView(view, R.id.history_begin_time, "field 'historyBeginTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_end_time, "field 'historyEndTime' and method 'onViewClicked'");
    target.historyEndTime = finder.castView(view, R.id.history_end_time, "field 'historyEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_map, "field 'historyMap'");
    target.historyMap = finder.castView(view, R.id.history_map, "field 'historyMap'");
    view = finder.findRequiredView(source, R.id.history_plate_recycler, "field 'historyPlateRecycler'");
    target.historyPlateRecycler = finder.castView(view, R.id.history_plate_recycler, "field 'historyPlateRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, which drops the activity's references to its views;
    // until bind runs again these fields read null.
    target.historyPlate = null;
    target.historyBeginTime = null;
    target.historyEndTime = null;
    target.historyMap = null;
    target.historyPlateRecycler = null;
  }
}
