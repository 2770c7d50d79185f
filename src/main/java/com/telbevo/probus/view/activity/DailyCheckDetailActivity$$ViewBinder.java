/*
 * Connects each widget field of the daily check detail screen to its view in the inflated layout,
 * and later detaches them. bind runs once per target. For every field it looks up the view by
 * resource id, casts it to the field's declared type and stores it directly in the target, which
 * is why the target's fields are package-visible rather than private. unbind sets the same fields
 * back to null so the target no longer holds the screen's views. The two methods must stay in
 * step: any field added to bind needs a matching null assignment in unbind.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

/**
 * The type parameter accepts the detail activity or any subclass, so each assignment compiles
 * against that class's fields. ButterKnife finds this binder by the target's class name plus the
 * $$ViewBinder suffix, so renaming the activity needs this class renamed too.
 */
public class DailyCheckDetailActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.DailyCheckDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, such as the activity or a root view, and the
   * finder decides how to search it. The quoted string passed with each id only names the field in
   * the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup. If the layout has no view with this id, binding stops with an
    // exception here and later fields stay unassigned, so every id in this method must exist in
    // the layout the target inflates.
    view = finder.findRequiredView(source, R.id.driver, "field 'driver'");
    // castView returns the found view typed as the target field, here TextView, inferred from the
    // assignment. A mismatch between the layout's widget and the field type surfaces here rather
    // than later, when the activity uses the field.
    target.driver = finder.castView(view, R.id.driver, "field 'driver'");
    view = finder.findRequiredView(source, R.id.number_plate, "field 'numberPlate'");
    target.numberPlate = finder.castView(view, R.id.number_plate, "field 'numberPlate'");
    // The same find-then-cast pair is used for the photo list. Both calls must use the same id and
    // description so a failure reports the right field.
    view = finder.findRequiredView(source, R.id.hygienic_recycle, "field 'hygienicRecycle'");
    target.hygienicRecycle = finder.castView(view, R.id.hygienic_recycle, "field 'hygienicRecycle'");
    view = finder.findRequiredView(source, R.id.hygienic_remark, "field 'hygienicRemark'");
    target.hygienicRemark = finder.castView(view, R.id.hygienic_remark, "field 'hygienicRemark'");
    view = finder.findRequiredView(source, R.id.safety_steering, "field 'safetySteering'");
    target.safetySteering = finder.castView(view, R.id.safety_steering, "field 'safetySteering'");
    view = finder.findRequiredView(source, R.id.safety_tyre, "field 'safetyTyre'");
    target.safetyTyre = finder.castView(view, R.id.safety_tyre, "field 'safetyTyre'");
    view = finder.findRequiredView(source, R.id.safety_braking, "field 'safetyBraking'");
    target.safetyBraking = finder.castView(view, R.id.safety_braking, "field 'safetyBraking'");
    view = finder.findRequiredView(source, R.id.safety_light, "field 'safetyLight'");
    target.safetyLight = finder.castView(view, R.id.safety_light, "field 'safetyLight'");
    view = finder.findRequiredView(source, R.id.safety_wipe, "field 'safetyWipe'");
    target.safetyWipe = finder.castView(view, R.id.safety_wipe, "field 'safetyWipe'");
    view = finder.findRequiredView(source, R.id.safety_belt, "field 'safetyBelt'");
    target.safetyBelt = finder.castView(view, R.id.safety_belt, "field 'safetyBelt'");
    view = finder.findRequiredView(source, R.id.safety_hammer, "field 'safetyHammer'");
    target.safetyHammer = finder.castView(view, R.id.safety_hammer, "field 'safetyHammer'");
    // The id and the field both keep the spelling extinguisheer. Renaming either one means
    // changing the layout id, this pair and the activity field together.
    view = finder.findRequiredView(source, R.id.safety_extinguisheer, "field 'safetyExtinguisheer'");
    target.safetyExtinguisheer = finder.castView(view, R.id.safety_extinguisheer, "field 'safetyExtinguisheer'");
    view = finder.findRequiredView(source, R.id.safety_door, "field 'safetyDoor'");
    target.safetyDoor = finder.castView(view, R.id.safety_door, "field 'safetyDoor'");
    view = finder.findRequiredView(source, R.id.safety_top_window, "field 'safetyTopWindow'");
    target.safetyTopWindow = finder.castView(view, R.id.safety_top_window, "field 'safetyTopWindow'");
    view = finder.findRequiredView(source, R.id.safety_monitor, "field 'safetyMonitor'");
    target.safetyMonitor = finder.castView(view, R.id.safety_monitor, "field 'safetyMonitor'");
    view = finder.findRequiredView(source, R.id.safety_tire_pressure, "field 'safetyTirePressure'");
    target.safetyTirePressure = finder.castView(view, R.id.safety_tire_pressure, "field 'safetyTirePressure'");
    view = finder.findRequiredView(source, R.id.safety_dashboard, "field 'safetyDashboard'");
    target.safetyDashboard = finder.castView(view, R.id.safety_dashboard, "field 'safetyDashboard'");
    view = finder.findRequiredView(source, R.id.safety_horn, "field 'safetyHorn'");
    target.safetyHorn = finder.castView(view, R.id.safety_horn, "field 'safetyHorn'");
    view = finder.findRequiredView(source, R.id.safety_field, "field 'safetyField'");
    target.safetyField = finder.castView(view, R.id.safety_field, "field 'safetyField'");
    view = finder.findRequiredView(source, R.id.safety_parking_brake, "field 'safetyParkingBrake'");
    target.safetyParkingBrake = finder.castView(view, R.id.safety_parking_brake, "field 'safetyParkingBrake'");
    view = finder.findRequiredView(source, R.id.safety_dangerous, "field 'safetyDangerous'");
    target.safetyDangerous = finder.castView(view, R.id.safety_dangerous, "field 'safetyDangerous'");
    view = finder.findRequiredView(source, R.id.safety_power, "field 'safetyPower'");
    target.safetyPower = finder.castView(view, R.id.safety_power, "field 'safetyPower'");
    view = finder.findRequiredView(source, R.id.safety_baggage, "field 'safetyBaggage'");
    target.safetyBaggage = finder.castView(view, R.id.safety_baggage, "field 'safetyBaggage'");
    view = finder.findRequiredView(source, R.id.safety_battery, "field 'safetyBattery'");
    target.safetyBattery = finder.castView(view, R.id.safety_battery, "field 'safetyBattery'");
    view = finder.findRequiredView(source, R.id.safety_remark, "field 'safetyRemark'");
    target.safetyRemark = finder.castView(view, R.id.safety_remark, "field 'safetyRemark'");
    // The score views are bound last: one view for the no-score case and five images that the
    // activity shows or hides according to the numeric score.
    view = finder.findRequiredView(source, R.id.hygienic_score_none, "field 'hygienicScoreNone'");
    target.hygienicScoreNone = finder.castView(view, R.id.hygienic_score_none, "field 'hygienicScoreNone'");
    view = finder.findRequiredView(source, R.id.hygienic_score1, "field 'hygienicScore1'");
    target.hygienicScore1 = finder.castView(view, R.id.hygienic_score1, "field 'hygienicScore1'");
    view = finder.findRequiredView(source, R.id.hygienic_score2, "field 'hygienicScore2'");
    target.hygienicScore2 = finder.castView(view, R.id.hygienic_score2, "field 'hygienicScore2'");
    view = finder.findRequiredView(source, R.id.hygienic_score3, "field 'hygienicScore3'");
    target.hygienicScore3 = finder.castView(view, R.id.hygienic_score3, "field 'hygienicScore3'");
    view = finder.findRequiredView(source, R.id.hygienic_score4, "field 'hygienicScore4'");
    target.hygienicScore4 = finder.castView(view, R.id.hygienic_score4, "field 'hygienicScore4'");
    view = finder.findRequiredView(source, R.id.hygienic_score5, "field 'hygienicScore5'");
    target.hygienicScore5 = finder.castView(view, R.id.hygienic_score5, "field 'hygienicScore5'");
  }

  /**
   * Clears only the target's references, in the same order they were bound; the views themselves
   * are untouched. Calling it again simply leaves the fields null.
   */
  @Override public void unbind(T target) {
    target.driver = null;
    target.numberPlate = null;
    target.hygienicRecycle = null;
    target.hygienicRemark = null;
    target.safetySteering = null;
    target.safetyTyre = null;
    target.safetyBraking = null;
    target.safetyLight = null;
    target.safetyWipe = null;
    target.safetyBelt = null;
    target.safetyHammer = null;
    target.safetyExtinguisheer = null;
    target.safetyDoor = null;
    target.safetyTopWindow = null;
    target.safetyMonitor = null;
    target.safetyTirePressure = null;
    target.safetyDashboard = null;
    target.safetyHorn = null;
    target.safetyField = null;
    target.safetyParkingBrake = null;
    target.safetyDangerous = null;
    target.safetyPower = null;
    target.safetyBaggage = null;
    target.safetyBattery = null;
    target.safetyRemark = null;
    target.hygienicScoreNone = null;
    target.hygienicScore1 = null;
    target.hygienicScore2 = null;
    target.hygienicScore3 = null;
    target.hygienicScore4 = null;
    target.hygienicScore5 = null;
  }
}
