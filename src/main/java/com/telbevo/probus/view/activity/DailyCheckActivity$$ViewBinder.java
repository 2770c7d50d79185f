/*
 * Extends the base recycler activity's binder. bind lets the parent bind its views first and then
 * adds dailyCheckAdd. unbind clears the parent's fields and then this one.
 */
package com.telbevo.probus.view.activity;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpRecyclerActivity$$ViewBinder;

public class DailyCheckActivity$$ViewBinder<T extends DailyCheckActivity> extends BaseMvpRecyclerActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // The layout must contain daily_check_add, or binding fails.
        target.dailyCheckAdd = finder.castView(finder.findRequiredView(source, R.id.daily_check_add, "field 'dailyCheckAdd'"), R.id.daily_check_add, "field 'dailyCheckAdd'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.dailyCheckAdd = null;
    }
}
