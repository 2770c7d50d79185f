/*
 * Connects JobFilterActivity's text views to the views in its layout and sends every click to the
 * one method target.onViewClicked, which tells the controls apart by view id. bind looks each id
 * up in source, stores it in the matching package-private field of target, and attaches a click
 * listener to every control except the title. The reset and submit buttons get only a listener and
 * no field. bind needs the layout to be inflated already, so the activity calls ButterKnife.bind
 * after setContentView. unbind clears the same fields again.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * The type parameter accepts JobFilterActivity or any subclass, so the same binder can fill the
 * fields of a subclass instance.
 */
public class JobFilterActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.JobFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each block looks up a view, stores it, and
    // then sets the listener on that same view.
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null, and the
    // quoted text names the field in that error. The title only shows text, so it gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.filter_title, "field 'filterTitle'");
    target.filterTitle = finder.castView(view, R.id.filter_title, "field 'filterTitle'");
    // The description names both the field and the click method because this view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.filter_origin, "field 'filterOrigin' and method 'onViewClicked'");
    target.filterOrigin = finder.castView(view, R.id.filter_origin, "field 'filterOrigin'");
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so a quick
    // double tap calls onViewClicked only once. doClick passes the tapped view, and its id is what
    // the activity's switch reads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The three history views are bound even when the saved history has fewer entries, so taps on
    // empty slots still reach the activity, which checks the index there.
    view = finder.findRequiredView(source, R.id.filter_origin_history1, "field 'filterOriginHistory1' and method 'onViewClicked'");
    target.filterOriginHistory1 = finder.castView(view, R.id.filter_origin_history1, "field 'filterOriginHistory1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_origin_history2, "field 'filterOriginHistory2' and method 'onViewClicked'");
    target.filterOriginHistory2 = finder.castView(view, R.id.filter_origin_history2, "field 'filterOriginHistory2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_origin_history3, "field 'filterOriginHistory3' and method 'onViewClicked'");
    target.filterOriginHistory3 = finder.castView(view, R.id.filter_origin_history3, "field 'filterOriginHistory3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_license_type_a1, "field 'filterLicenseTypeA1' and method 'onViewClicked'");
    target.filterLicenseTypeA1 = finder.castView(view, R.id.filter_license_type_a1, "field 'filterLicenseTypeA1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_license_type_a2, "field 'filterLicenseTypeA2' and method 'onViewClicked'");
    target.filterLicenseTypeA2 = finder.castView(view, R.id.filter_license_type_a2, "field 'filterLicenseTypeA2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_1, "field 'filterBeenDriving1' and method 'onViewClicked'");
    target.filterBeenDriving1 = finder.castView(view, R.id.filter_been_driving_1, "field 'filterBeenDriving1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_2, "field 'filterBeenDriving2' and method 'onViewClicked'");
    target.filterBeenDriving2 = finder.castView(view, R.id.filter_been_driving_2, "field 'filterBeenDriving2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_3, "field 'filterBeenDriving3' and method 'onViewClicked'");
    target.filterBeenDriving3 = finder.castView(view, R.id.filter_been_driving_3, "field 'filterBeenDriving3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_4, "field 'filterBeenDriving4' and method 'onViewClicked'");
    target.filterBeenDriving4 = finder.castView(view, R.id.filter_been_driving_4, "field 'filterBeenDriving4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_from_all, "field 'filterFromAll' and method 'onViewClicked'");
    target.filterFromAll = finder.castView(view, R.id.filter_from_all, "field 'filterFromAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_from_mine, "field 'filterFromMine' and method 'onViewClicked'");
    target.filterFromMine = finder.castView(view, R.id.filter_from_mine, "field 'filterFromMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Reset and submit have no field on the activity because it never reads them, so only their
    // listeners are set here.
    view = finder.findRequiredView(source, R.id.filter_reset, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.filterTitle = null;
    target.filterOrigin = null;
    target.filterOriginHistory1 = null;
    target.filterOriginHistory2 = null;
    target.filterOriginHistory3 = null;
    target.filterLicenseTypeA1 = null;
    target.filterLicenseTypeA2 = null;
    target.filterBeenDriving1 = null;
    target.filterBeenDriving2 = null;
    target.filterBeenDriving3 = null;
    target.filterBeenDriving4 = null;
    target.filterFromAll = null;
    target.filterFromMine = null;
  }
}
