/*
 * Binds the activity's views by resource id into its fields and routes a debounced click on the
 * city view to onViewClicked, and unbind nulls those same fields afterward.
 */
package com.telbevo.probus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.telbevo.probus.R;

public class CarMonitorActivity$$ViewBinder<T extends CarMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.monitorPlate = finder.castView((EditText) finder.findRequiredView(source, R.id.monitor_plate, "field 'monitorPlate'"), R.id.monitor_plate, "field 'monitorPlate'");
    target.monitorMap = finder.castView((MapView) finder.findRequiredView(source, R.id.monitor_map, "field 'monitorMap'"), R.id.monitor_map, "field 'monitorMap'");
    View view;
    // One lookup serves both the monitorCity field and its click listener, so the error text names
    // both uses.
    view = finder.findRequiredView(source, R.id.monitor_city, "field 'monitorCity' and method 'onViewClicked'");
    target.monitorCity = finder.castView(view, R.id.monitor_city, "field 'monitorCity'");
    // DebouncingOnClickListener passes clicks on to doClick, so onViewClicked runs from there
    // instead of from onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onViewClicked();
      }
    });
    target.monitorPlateRecycler = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.monitor_plate_recycler, "field 'monitorPlateRecycler'"), R.id.monitor_plate_recycler, "field 'monitorPlateRecycler'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the city view.
   */
  @Override
  public void unbind(T target) {
    target.monitorPlate = null;
    target.monitorMap = null;
    target.monitorCity = null;
    target.monitorPlateRecycler = null;
  }
}
