/*
 * Connects MineFragment's view fields to the views in the layout it inflated, and sends their
 * clicks to onViewClicked(View). bind looks up each id in the source, casts the view into the
 * matching field, and for most ids attaches a click listener that forwards to the fragment.
 * mine_company_status is stored but gets no listener. mine_company gets a listener but no field.
 * unbind clears only the fields and leaves the listeners in place, so it must run after bind on
 * the same target.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming its description string if the id is
   * absent from source. So every id listed here must exist in the fragment's layout, or binding
   * stops at the first missing one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to store
    // it and attach its listener.
    View view;
    view = finder.findRequiredView(source, R.id.mine_publish, "field 'minePublish' and method 'onViewClicked'");
    target.minePublish = finder.castView(view, R.id.mine_publish, "field 'minePublish'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // The debouncing listener drops a repeated tap that arrives before it re-enables itself, so
      // a quick double tap starts only one screen.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_driver, "field 'mineDriver' and method 'onViewClicked'");
    target.mineDriver = finder.castView(view, R.id.mine_driver, "field 'mineDriver'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id mine_vehicle is stored in the field mineDriving. The fragment's click
    // switch matches on R.id.mine_vehicle, not on the field name.
    view = finder.findRequiredView(source, R.id.mine_vehicle, "field 'mineDriving' and method 'onViewClicked'");
    target.mineDriving = finder.castView(view, R.id.mine_vehicle, "field 'mineDriving'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_city, "field 'mineCity' and method 'onViewClicked'");
    target.mineCity = finder.castView(view, R.id.mine_city, "field 'mineCity'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mine_city_name gets a listener even though the fragment's switch has an empty case for it,
    // so taps on it are accepted and ignored.
    view = finder.findRequiredView(source, R.id.mine_city_name, "field 'mineCityName' and method 'onViewClicked'");
    target.mineCityName = finder.castView(view, R.id.mine_city_name, "field 'mineCityName'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = finder.castView(view, R.id.mine_setting, "field 'mineSetting'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_head_img, "field 'mineHeadImg' and method 'onViewClicked'");
    target.mineHeadImg = finder.castView(view, R.id.mine_head_img, "field 'mineHeadImg'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_phone, "field 'minePhone' and method 'onViewClicked'");
    target.minePhone = finder.castView(view, R.id.mine_phone, "field 'minePhone'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_full_info, "field 'mineFullInfo' and method 'onViewClicked'");
    target.mineFullInfo = finder.castView(view, R.id.mine_full_info, "field 'mineFullInfo'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only displayed, so it is cast into its field with no click handling.
    view = finder.findRequiredView(source, R.id.mine_company_status, "field 'mineCompanyStatus'");
    target.mineCompanyStatus = finder.castView(view, R.id.mine_company_status, "field 'mineCompanyStatus'");
    // This view is never stored. It only exists here to route its clicks, which open the company
    // screen.
    view = finder.findRequiredView(source, R.id.mine_company, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the ten stored fields are nulled. mine_company has no field, so there is nothing to clear
   * for it.
   */
  @Override
  public void unbind(T target) {
    target.minePublish = null;
    target.mineDriver = null;
    target.mineDriving = null;
    target.mineCity = null;
    target.mineCityName = null;
    target.mineSetting = null;
    target.mineHeadImg = null;
    target.minePhone = null;
    target.mineFullInfo = null;
    target.mineCompanyStatus = null;
  }
}
