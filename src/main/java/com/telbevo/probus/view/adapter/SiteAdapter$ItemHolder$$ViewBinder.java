/*
 * Fills and clears the two TextView fields of SiteAdapter.ItemHolder from a row view. bind looks
 * up site_name and site_time with findRequiredView, which fails with the given field description
 * if either id is missing. unbind sets both fields back to null.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class SiteAdapter$ItemHolder$$ViewBinder<T extends SiteAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
        target.siteName = (TextView) finder.castView(view, R.id.site_name, "field 'siteName'");
        view = (View) finder.findRequiredView(source, R.id.site_time, "field 'siteTime'");
        target.siteTime = (TextView) finder.castView(view, R.id.site_time, "field 'siteTime'");
    }

    @Override
    public void unbind(T target) {
        target.siteName = null;
        target.siteTime = null;
    }
}
