/*
 * Finds the two required text views in the source by resource id, casts each to TextView and
 * stores it on the AboutActivity target; unbind sets both fields back to null so the target stops
 * referring to the views.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.aboutPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.about_phone, "field 'aboutPhone'"), R.id.about_phone, "field 'aboutPhone'");
        target.aboutService = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.about_service, "field 'aboutService'"), R.id.about_service, "field 'aboutService'");
    }

    @Override
    public void unbind(T target) {
        target.aboutPhone = null;
        target.aboutService = null;
    }
}
