/*
 * Connects a daily-check row holder to the views of its layout. bind looks up each required view
 * by resource ID in the source, casts it to the type of the holder field and stores it there, and
 * unbind clears those same fields. The holder's constructor reaches this class through
 * ButterKnife.bind, with the inflated row view as source. Each holder field is paired with one ID
 * here, so adding a view to the holder needs a matching find, cast and null line in this class.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class DailyCheckAdapter$ItemHolder$$ViewBinder<T extends DailyCheckAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from the row layout, and the quoted field
    // description goes into that error message. A layout missing any of these IDs therefore fails
    // when the holder is created, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.daily_check_number, "field 'dailyCheckNumber'");
    target.dailyCheckNumber = finder.castView(view, R.id.daily_check_number, "field 'dailyCheckNumber'");
    view = finder.findRequiredView(source, R.id.daily_check_time, "field 'dailyCheckTime'");
    target.dailyCheckTime = finder.castView(view, R.id.daily_check_time, "field 'dailyCheckTime'");
    view = finder.findRequiredView(source, R.id.daily_check_safe, "field 'dailyCheckSafe'");
    target.dailyCheckSafe = finder.castView(view, R.id.daily_check_safe, "field 'dailyCheckSafe'");
    view = finder.findRequiredView(source, R.id.daily_check_hygienic, "field 'dailyCheckHygienic'");
    target.dailyCheckHygienic = finder.castView(view, R.id.daily_check_hygienic, "field 'dailyCheckHygienic'");
    // The five star images are bound as separate fields so that setScoreStar can switch the
    // visibility of each one on its own.
    view = finder.findRequiredView(source, R.id.daily_check_hygienic_1, "field 'dailyCheckHygienic1'");
    target.dailyCheckHygienic1 = finder.castView(view, R.id.daily_check_hygienic_1, "field 'dailyCheckHygienic1'");
    view = finder.findRequiredView(source, R.id.daily_check_hygienic_2, "field 'dailyCheckHygienic2'");
    target.dailyCheckHygienic2 = finder.castView(view, R.id.daily_check_hygienic_2, "field 'dailyCheckHygienic2'");
    view = finder.findRequiredView(source, R.id.daily_check_hygienic_3, "field 'dailyCheckHygienic3'");
    target.dailyCheckHygienic3 = finder.castView(view, R.id.daily_check_hygienic_3, "field 'dailyCheckHygienic3'");
    view = finder.findRequiredView(source, R.id.daily_check_hygienic_4, "field 'dailyCheckHygienic4'");
    target.dailyCheckHygienic4 = finder.castView(view, R.id.daily_check_hygienic_4, "field 'dailyCheckHygienic4'");
    view = finder.findRequiredView(source, R.id.daily_check_hygienic_5, "field 'dailyCheckHygienic5'");
    target.dailyCheckHygienic5 = finder.castView(view, R.id.daily_check_hygienic_5, "field 'dailyCheckHygienic5'");
    view = finder.findRequiredView(source, R.id.daily_check_detail, "field 'dailyCheckDetail'");
    target.dailyCheckDetail = finder.castView(view, R.id.daily_check_detail, "field 'dailyCheckDetail'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to its views; using the holder's views
    // after this would fail until bind runs again.
    target.dailyCheckNumber = null;
    target.dailyCheckTime = null;
    target.dailyCheckSafe = null;
    target.dailyCheckHygienic = null;
    target.dailyCheckHygienic1 = null;
    target.dailyCheckHygienic2 = null;
    target.dailyCheckHygienic3 = null;
    target.dailyCheckHygienic4 = null;
    target.dailyCheckHygienic5 = null;
    target.dailyCheckDetail = null;
  }
}
