/*
 * Binds the recruitment filter screen's views into the activity's fields and sends every tappable
 * view to the one onViewClicked handler, which tells them apart by view id. bind must run after
 * the layout is set, because findRequiredView looks each id up in the inflated hierarchy. Each
 * block looks up one view, casts it into a field and attaches a listener; the reset and submit
 * buttons get a listener but no field. unbind later nulls the fields that bind filled.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * The bound T lets this binder fill fields on RecruitmentFilterActivity or a subclass; it writes
 * the fields directly, so they must stay non-private in the activity.
 */
public class RecruitmentFilterActivity$$ViewBinder<T extends RecruitmentFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block overwrites it before using it.
    View view;
    // The same three steps repeat below: find the required view, cast it into its field, then
    // attach a listener that forwards to onViewClicked(v), where v.getId() picks the case.
    view = finder.findRequiredView(source, R.id.filter_origin, "field 'filterOrigin' and method 'onViewClicked'");
    target.filterOrigin = finder.castView(view, R.id.filter_origin, "field 'filterOrigin'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap cannot flip a toggle twice or start CityActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three history slots share the handler; the activity maps them to history indexes 0, 1
    // and 2.
    view = finder.findRequiredView(source, R.id.filter_origin_history1, "field 'filterOriginHistory1' and method 'onViewClicked'");
    target.filterOriginHistory1 = finder.castView(view, R.id.filter_origin_history1, "field 'filterOriginHistory1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_origin_history2, "field 'filterOriginHistory2' and method 'onViewClicked'");
    target.filterOriginHistory2 = finder.castView(view, R.id.filter_origin_history2, "field 'filterOriginHistory2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_origin_history3, "field 'filterOriginHistory3' and method 'onViewClicked'");
    target.filterOriginHistory3 = finder.castView(view, R.id.filter_origin_history3, "field 'filterOriginHistory3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two license-type options, each toggled on and off independently in the activity.
    view = finder.findRequiredView(source, R.id.filter_license_type_a1, "field 'filterLicenseTypeA1' and method 'onViewClicked'");
    target.filterLicenseTypeA1 = finder.castView(view, R.id.filter_license_type_a1, "field 'filterLicenseTypeA1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_license_type_a2, "field 'filterLicenseTypeA2' and method 'onViewClicked'");
    target.filterLicenseTypeA2 = finder.castView(view, R.id.filter_license_type_a2, "field 'filterLicenseTypeA2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Five driving-experience options, each kept as its own boolean, so several can be selected at
    // once.
    view = finder.findRequiredView(source, R.id.filter_been_driving_1, "field 'filterBeenDriving1' and method 'onViewClicked'");
    target.filterBeenDriving1 = finder.castView(view, R.id.filter_been_driving_1, "field 'filterBeenDriving1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_2, "field 'filterBeenDriving2' and method 'onViewClicked'");
    target.filterBeenDriving2 = finder.castView(view, R.id.filter_been_driving_2, "field 'filterBeenDriving2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_3, "field 'filterBeenDriving3' and method 'onViewClicked'");
    target.filterBeenDriving3 = finder.castView(view, R.id.filter_been_driving_3, "field 'filterBeenDriving3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_4, "field 'filterBeenDriving4' and method 'onViewClicked'");
    target.filterBeenDriving4 = finder.castView(view, R.id.filter_been_driving_4, "field 'filterBeenDriving4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_been_driving_5, "field 'filterBeenDriving5' and method 'onViewClicked'");
    target.filterBeenDriving5 = finder.castView(view, R.id.filter_been_driving_5, "field 'filterBeenDriving5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The "all" and "mine" publisher options; the activity treats them as a single choice stored
    // in one int.
    view = finder.findRequiredView(source, R.id.filter_from_all, "field 'filterFromAll' and method 'onViewClicked'");
    target.filterFromAll = finder.castView(view, R.id.filter_from_all, "field 'filterFromAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_from_mine, "field 'filterFromMine' and method 'onViewClicked'");
    target.filterFromMine = finder.castView(view, R.id.filter_from_mine, "field 'filterFromMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title gets a field but no listener; initView sets its text.
    view = finder.findRequiredView(source, R.id.filter_title, "field 'filterTitle'");
    target.filterTitle = finder.castView(view, R.id.filter_title, "field 'filterTitle'");
      // Reset and submit only need clicks, so no field is stored for them and unbind has nothing
      // to clear for these two.
      view = finder.findRequiredView(source, R.id.filter_reset, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.filter_submit, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls every field that bind assigned so the activity stops holding the views; the click
   * listeners stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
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
    target.filterBeenDriving5 = null;
    target.filterFromAll = null;
    target.filterFromMine = null;
    target.filterTitle = null;
  }
}
