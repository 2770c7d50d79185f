/*
 * Looks up the city screen's search box, city list, letter bar and current-city label by id and
 * stores each in the activity's field of matching type; unbind clears them again. Every id must be
 * present in the layout, since findRequiredView throws otherwise.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class CityActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_city_name, "field 'etCityName'");
    target.etCityName = finder.castView(view, R.id.et_city_name, "field 'etCityName'");
    view = finder.findRequiredView(source, R.id.rv_city, "field 'rvCity'");
    target.rvCity = finder.castView(view, R.id.rv_city, "field 'rvCity'");
    view = finder.findRequiredView(source, R.id.slideBar, "field 'slideBar'");
    target.slideBar = finder.castView(view, R.id.slideBar, "field 'slideBar'");
    view = finder.findRequiredView(source, R.id.current_city, "field 'currentCity'");
    target.currentCity = finder.castView(view, R.id.current_city, "field 'currentCity'");
  }

  @Override
  public void unbind(T target) {
    target.etCityName = null;
    target.rvCity = null;
    target.slideBar = null;
    target.currentCity = null;
  }
}
