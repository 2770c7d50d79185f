/*
 * Binds AutDriverActivity's twelve view fields by resource id and attaches a click listener to
 * nine views. Each listener forwards the clicked view to target.onViewClicked, where a switch on
 * the id picks the action. The submit button gets only a listener, not a field. unbind nulls the
 * twelve fields but leaves the listeners on the views.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * 司机认证
 */

public class AutDriverActivity$$ViewBinder<T extends AutDriverActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * An id that the source lacks makes findRequiredView throw, with the quoted description in the
     * message; target is final so the anonymous listeners can capture it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // driverName is looked up under R.id.shift_name, so the layout must contain that id.
        target.driverName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shift_name, "field 'driverName'"), R.id.shift_name, "field 'driverName'");
        target.driverGender = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.driver_gender, "field 'driverGender'"), R.id.driver_gender, "field 'driverGender'");
        target.driverPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.driver_phone, "field 'driverPhone'"), R.id.driver_phone, "field 'driverPhone'");
        target.driverBirth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.driver_birth, "field 'driverBirth'"), R.id.driver_birth, "field 'driverBirth'");
        // One lookup serves both the field and the listener, so the description names both for the
        // error message.
        View view = (View) finder.findRequiredView(source, R.id.driver_license_type, "field 'driverLicenseType' and method 'onViewClicked'");
        target.driverLicenseType = (TextView) finder.castView(view, R.id.driver_license_type, "field 'driverLicenseType'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // shortly after, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The date field opens the picker through onViewClicked rather than taking typed text.
        view = (View) finder.findRequiredView(source, R.id.driver_first_date, "field 'driverFirstDate' and method 'onViewClicked'");
        target.driverFirstDate = (TextView) finder.castView(view, R.id.driver_first_date, "field 'driverFirstDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Front photo placeholder; its click leads to the permission check and to the gallery with
        // request code 1.
        view = (View) finder.findRequiredView(source, R.id.driver_positive_tv, "field 'driverPositiveTv' and method 'onViewClicked'");
        target.driverPositiveTv = (TextView) finder.castView(view, R.id.driver_positive_tv, "field 'driverPositiveTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tapping the front preview opens ShowCarActivity with the stored front url.
        view = (View) finder.findRequiredView(source, R.id.driver_positive_img, "field 'driverPositiveImg' and method 'onViewClicked'");
        target.driverPositiveImg = (ImageView) finder.castView(view, R.id.driver_positive_img, "field 'driverPositiveImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Front delete icon; its click clears the stored url and brings the placeholder back.
        view = (View) finder.findRequiredView(source, R.id.driver_positive_delete, "field 'driverPositiveDelete' and method 'onViewClicked'");
        target.driverPositiveDelete = (ImageView) finder.castView(view, R.id.driver_positive_delete, "field 'driverPositiveDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back-side views mirror the three front ones, using request code 2 and the back url.
        view = (View) finder.findRequiredView(source, R.id.driver_negative_tv, "field 'driverNegativeTv' and method 'onViewClicked'");
        target.driverNegativeTv = (TextView) finder.castView(view, R.id.driver_negative_tv, "field 'driverNegativeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.driver_negative_img, "field 'driverNegativeImg' and method 'onViewClicked'");
        target.driverNegativeImg = (ImageView) finder.castView(view, R.id.driver_negative_img, "field 'driverNegativeImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.driver_negative_delete, "field 'driverNegativeDelete' and method 'onViewClicked'");
        target.driverNegativeDelete = (ImageView) finder.castView(view, R.id.driver_negative_delete, "field 'driverNegativeDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // aut_submit is bound for its click only; the description names just the method because no
        // field holds the view.
        view = (View) finder.findRequiredView(source, R.id.aut_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only fields are cleared; the listeners set in bind stay attached to the views and still hold
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.driverName = null;
        target.driverGender = null;
        target.driverPhone = null;
        target.driverBirth = null;
        target.driverLicenseType = null;
        target.driverFirstDate = null;
        target.driverPositiveTv = null;
        target.driverPositiveImg = null;
        target.driverPositiveDelete = null;
        target.driverNegativeTv = null;
        target.driverNegativeImg = null;
        target.driverNegativeDelete = null;
    }
}
