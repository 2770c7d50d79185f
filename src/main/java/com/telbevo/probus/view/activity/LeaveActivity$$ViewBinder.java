/*
 * Connects LeaveActivity's viewPager and navView fields to the layout views with ids
 * leave_container and leave_nav_view. On unbind it clears both references so the activity no
 * longer holds the views.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class LeaveActivity$$ViewBinder<T extends LeaveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.leave_container, "field \'viewPager\'");
        target.viewPager = finder.castView(view, R.id.leave_container, "field \'viewPager\'");
        view = finder.findRequiredView(source, R.id.leave_nav_view, "field \'navView\'");
        target.navView = finder.castView(view, R.id.leave_nav_view, "field \'navView\'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.navView = null;
    }
}
