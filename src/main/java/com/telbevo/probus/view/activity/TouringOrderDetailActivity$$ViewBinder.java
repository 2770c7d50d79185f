/*
 * Binds the order detail screen's five TextViews and its action Button to fields of
 * TouringOrderDetailActivity. Debounced clicks on both the action button and the call_contact view
 * go to onViewClicked(View), which tells them apart by view id. call_contact gets a listener but
 * no field, so nothing keeps a reference to it after binding. Each lookup is required, so any id
 * missing from the layout makes bind fail. unbind nulls the six fields, while the listeners remain
 * on their views.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class TouringOrderDetailActivity$$ViewBinder<T extends TouringOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = (TextView) finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = (TextView) finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = (TextView) finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.run_status, "field 'runStatus'");
    target.runStatus = (TextView) finder.castView(view, R.id.run_status, "field 'runStatus'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (TextView) finder.castView(view, R.id.remark, "field 'remark'");
    // The listener set just below goes on this same view, the button that the action field holds.
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'onViewClicked'");
    target.action = (Button) finder.castView(view, R.id.action, "field 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clicked view is passed on as p0, so onViewClicked receives R.id.call_contact as its id
    // and takes the call branch.
    view = finder.findRequiredView(source, R.id.call_contact, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.customerName = null;
    target.contactName = null;
    target.startTime = null;
    target.runStatus = null;
    target.remark = null;
    target.action = null;
  }
}
