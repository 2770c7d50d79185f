/*
 * Wires the detail activity's views to its fields and its two tappable views to one click handler.
 * bind looks up each required view id in source, casts it to the field's type and stores it on the
 * target. unbind clears the stored fields again.
 */
package com.telbevo.probus.view.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.telbevo.probus.R;

/**
 * Binder for CommuterOrderMapDetailActivity; the type bound keeps the fields it writes reachable
 * from this package.
 */
public class CommuterOrderMapDetailActivity$$ViewBinder<T extends CommuterOrderMapDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id, so
    // each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.line_name, "field 'lineName'");
    target.lineName = finder.castView(view, R.id.line_name, "field 'lineName'");
    view = finder.findRequiredView(source, R.id.shift_name, "field 'shiftName'");
    target.shiftName = finder.castView(view, R.id.shift_name, "field 'shiftName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.run_status, "field 'runStatus'");
    target.runStatus = finder.castView(view, R.id.run_status, "field 'runStatus'");
    view = finder.findRequiredView(source, R.id.detail_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.detail_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.site_recycler, "field 'siteRecycler'");
    target.siteRecycler = finder.castView(view, R.id.site_recycler, "field 'siteRecycler'");
    view = finder.findRequiredView(source, R.id.top_site_layout, "field 'topSiteLayout'");
    target.topSiteLayout = finder.castView(view, R.id.top_site_layout, "field 'topSiteLayout'");
    view = finder.findRequiredView(source, R.id.detail_show_icon, "field 'detailShowIcon'");
    target.detailShowIcon = finder.castView(view, R.id.detail_show_icon, "field 'detailShowIcon'");
    view = finder.findRequiredView(source, R.id.expect_kilometer, "field 'expectKilometer'");
    target.expectKilometer = finder.castView(view, R.id.expect_kilometer, "field 'expectKilometer'");
    // This view is not stored in a field; only its click listener is set, so the activity never
    // holds a reference to it.
    view = finder.findRequiredView(source, R.id.detail_show_img, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked, which
    // tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.call_dispatcher, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the nine view fields so the activity no longer refers to its views after unbinding.
    target.lineName = null;
    target.shiftName = null;
    target.startTime = null;
    target.runStatus = null;
    target.mMapView = null;
    target.siteRecycler = null;
    target.topSiteLayout = null;
    target.detailShowIcon = null;
    target.expectKilometer = null;
  }
}
