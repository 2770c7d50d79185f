/*
 * Looks up each view the daily-check screen uses by its layout id, casts it to the widget type of
 * the matching activity field, and stores it on the activity. It also wires the submit and
 * change-plate buttons to the activity's single click handler, which tells the two apart by id.
 * bind must run once the layout is in place and before the activity touches any of these fields.
 * unbind clears the same fields afterwards.
 */
package com.telbevo.probus.view.activity;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

/**
 * Typed on the activity class so bind can write its package-private view fields and call
 * onViewClicked directly.
 */
public class DailyCheckAddActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.DailyCheckAddActivity>
        implements ButterKnife.ViewBinder<T>
{

    /**
     * source is what the finder searches for the ids. Each lookup passes a description naming the
     * field, so a missing id or a widget of the wrong type fails here with a ButterKnife error
     * that names that field, instead of failing later as a null or cast error.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Each assignment has the same two steps. findRequiredView fails if the id is absent, then
        // castView checks the widget type. Here the type is a TextView that the activity fills
        // with the stored driver name.
        target.driver =
                ((android.widget.TextView) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.driver, "field 'driver'"), R.id.driver, "field 'driver'"));

        target.numberPlate =
                ((android.widget.TextView) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.number_plate, "field 'numberPlate'"), R.id.number_plate, "field 'numberPlate'"));

        // Grid of hygiene photos; the activity attaches its upload adapter and a three-column grid
        // layout to it.
        target.hygienicRecycle =
                ((android.support.v7.widget.RecyclerView) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.hygienic_recycle, "field 'hygienicRecycle'"), R.id.hygienic_recycle, "field 'hygienicRecycle'"));

        target.hygienicRemark =
                ((android.widget.EditText) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.hygienic_remark, "field 'hygienicRemark'"), R.id.hygienic_remark, "field 'hygienicRemark'"));

        // Master checkbox; its change listener in the activity sets the 20 item boxes bound below
        // to its own state.
        target.safetyAll =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_all, "field 'safetyAll'"), R.id.safety_all, "field 'safetyAll'"));

        // This and the following 19 checkboxes are the individual safety items. On submit, each
        // one is copied into one boolean of the check record.
        target.safetySteering =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_steering, "field 'safetySteering'"), R.id.safety_steering, "field 'safetySteering'"));

        target.safetyTyre =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_tyre, "field 'safetyTyre'"), R.id.safety_tyre, "field 'safetyTyre'"));

        target.safetyBraking =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_braking, "field 'safetyBraking'"), R.id.safety_braking, "field 'safetyBraking'"));

        target.safetyLight =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_light, "field 'safetyLight'"), R.id.safety_light, "field 'safetyLight'"));

        target.safetyWipe =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_wipe, "field 'safetyWipe'"), R.id.safety_wipe, "field 'safetyWipe'"));

        target.safetyBelt =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_belt, "field 'safetyBelt'"), R.id.safety_belt, "field 'safetyBelt'"));

        target.safetyHammer =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_hammer, "field 'safetyHammer'"), R.id.safety_hammer, "field 'safetyHammer'"));

        target.safetyExtinguisher =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_extinguisher, "field 'safetyExtinguisher'"), R.id.safety_extinguisher, "field 'safetyExtinguisher'"));

        target.safetyDoor =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_door, "field 'safetyDoor'"), R.id.safety_door, "field 'safetyDoor'"));

        target.safetyTopWindow =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_top_window, "field 'safetyTopWindow'"), R.id.safety_top_window, "field 'safetyTopWindow'"));

        target.safetyMonitor =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_monitor, "field 'safetyMonitor'"), R.id.safety_monitor, "field 'safetyMonitor'"));

        target.safetyTirePressure =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_tire_pressure, "field 'safetyTirePressure'"), R.id.safety_tire_pressure, "field 'safetyTirePressure'"));

        target.safetyDashboard =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_dashboard, "field 'safetyDashboard'"), R.id.safety_dashboard, "field 'safetyDashboard'"));

        target.safetyHorn =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_horn, "field 'safetyHorn'"), R.id.safety_horn, "field 'safetyHorn'"));

        target.safetyField =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_field, "field 'safetyField'"), R.id.safety_field, "field 'safetyField'"));

        target.safetyParkingBrake =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_parking_brake, "field 'safetyParkingBrake'"), R.id.safety_parking_brake, "field 'safetyParkingBrake'"));

        target.safetyDangerous =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_dangerous, "field 'safetyDangerous'"), R.id.safety_dangerous, "field 'safetyDangerous'"));

        target.safetyPower =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_power, "field 'safetyPower'"), R.id.safety_power, "field 'safetyPower'"));

        target.safetyBaggage =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_baggage, "field 'safetyBaggage'"), R.id.safety_baggage, "field 'safetyBaggage'"));

        target.safetyBattery =
                ((android.widget.CheckBox) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_battery, "field 'safetyBattery'"), R.id.safety_battery, "field 'safetyBattery'"));

        // Free-text note for the safety section, sent in the record next to the hygiene note.
        target.safetyRemark =
                ((android.widget.EditText) finder
                        .castView((android.view.View) finder.findRequiredView(source, R.id.safety_remark, "field 'safetyRemark'"), R.id.safety_remark, "field 'safetyRemark'"));

        // One local is reused for both button lookups, so each found view is cast and given its
        // listener without searching twice.
        android.view.View view;
        // The description names both the field and the method because this one view is stored as a
        // field and also used as a click source.
        view = (android.view.View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit =
                ((android.widget.Button) finder.castView(view, R.id.submit, "field 'submit'"));
        ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            // ButterKnife's debounced callback ignores a click that arrives before the previous
            // click's reset has run, so a fast double tap reaches onViewClicked once.
            public void doClick(android.view.View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });

        // change_plate gets only a listener and no field, so unbind has nothing to clear for it.
        view = (android.view.View) finder.findRequiredView(source, R.id.change_plate, "method 'onViewClicked'");
        ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            // Same handler as submit; for this id onViewClicked opens the plate-change dialog.
            public void doClick(android.view.View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Drops the activity's references to the 27 views bound above, so they are not reached through
     * the activity after teardown. The click listeners set in bind stay on their views.
     */
    public void unbind(T target)
    {
        target.driver = null;
        target.numberPlate = null;
        target.hygienicRecycle = null;
        target.hygienicRemark = null;
        target.safetyAll = null;
        target.safetySteering = null;
        target.safetyTyre = null;
        target.safetyBraking = null;
        target.safetyLight = null;
        target.safetyWipe = null;
        target.safetyBelt = null;
        target.safetyHammer = null;
        target.safetyExtinguisher = null;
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
        target.submit = null;
    }
}
