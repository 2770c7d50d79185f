/*
 * Binds each view field of the schedule detail screen to its layout element and routes its clicks,
 * using ButterKnife's Finder against the source the caller passes. bind looks up each id as a
 * required view and casts it into the matching field of the target. For the three clickable views
 * (dispatcher call, sites and the main action button) it also installs a debouncing listener that
 * forwards to the target's shared onViewClicked, which tells them apart by view id. unbind clears
 * the same thirteen fields, so bind must run before any code reads them.
 */
package com.telbevo.probus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class CommuterScheduleDetailActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.CommuterScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run before the target touches any bound field, since every field below starts null until
   * assigned here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; every listener below captures the view value current at
    // its own setOnClickListener call.
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.line_name, "field 'lineName'");
    target.lineName = finder.castView(view, R.id.line_name, "field 'lineName'");
    view = finder.findRequiredView(source, R.id.shift_name, "field 'shiftName'");
    target.shiftName = finder.castView(view, R.id.shift_name, "field 'shiftName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.run_status, "field 'runStatus'");
    target.runStatus = finder.castView(view, R.id.run_status, "field 'runStatus'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.expect_kilometer, "field 'expectKilometer'");
    target.expectKilometer = finder.castView(view, R.id.expect_kilometer, "field 'expectKilometer'");
    // The description lists both the field and the click method, so a missing view reports
    // everything that depends on it.
    view = finder.findRequiredView(source, R.id.call_dispatcher, "field 'callDispatcher' and method 'onViewClicked'");
    target.callDispatcher = finder.castView(view, R.id.call_dispatcher, "field 'callDispatcher'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.schedule_month, "field 'scheduleMonth'");
    target.scheduleMonth = finder.castView(view, R.id.schedule_month, "field 'scheduleMonth'");
    view = finder.findRequiredView(source, R.id.month_recycler, "field 'monthRecycler'");
    target.monthRecycler = finder.castView(view, R.id.month_recycler, "field 'monthRecycler'");
    view = finder.findRequiredView(source, R.id.change_notice, "field 'changeNotice'");
    target.changeNotice = finder.castView(view, R.id.change_notice, "field 'changeNotice'");
    view = finder.findRequiredView(source, R.id.action_sites, "field 'actionSites' and method 'onViewClicked'");
    target.actionSites = finder.castView(view, R.id.action_sites, "field 'actionSites'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.change_recycler, "field 'changeRecycler'");
    target.changeRecycler = finder.castView(view, R.id.change_recycler, "field 'changeRecycler'");
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'onViewClicked'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls only the field references; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.lineName = null;
    target.shiftName = null;
    target.startTime = null;
    target.runStatus = null;
    target.remark = null;
    target.expectKilometer = null;
    target.callDispatcher = null;
    target.scheduleMonth = null;
    target.monthRecycler = null;
    target.changeNotice = null;
    target.actionSites = null;
    target.changeRecycler = null;
    target.action = null;
  }
}
