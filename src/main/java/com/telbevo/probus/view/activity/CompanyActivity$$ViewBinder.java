/*
 * Wires CompanyActivity's views to its fields through ButterKnife. bind finds each required view
 * by resource id, casts it to the field's type and stores it on the target, and hooks the attach
 * button's click to onViewClicked. unbind nulls the same nine fields so the activity stops holding
 * the views. bind has to run before the activity reads any of these fields.
 */
package com.telbevo.probus.view.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the
        // description string names the field and method in that error. This one view serves both
        // the field and the click handler.
        view = finder.findRequiredView(source, R.id.attach_btn, "field 'attachBtn' and method 'onViewClicked'");
        target.attachBtn = finder.castView(view, R.id.attach_btn, "field 'attachBtn'");
        // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap does not
        // start two attach requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.companyValid = finder.castView(finder.findRequiredView(source, R.id.company_valid, "field 'companyValid'"), R.id.company_valid, "field 'companyValid'");
        target.companyNone = finder.castView(finder.findRequiredView(source, R.id.company_none, "field 'companyNone'"), R.id.company_none, "field 'companyNone'");
        // The layout id line_name differs from the field name companyName, so renaming either side
        // means editing this line.
        target.companyName = finder.castView(finder.findRequiredView(source, R.id.line_name, "field 'companyName'"), R.id.line_name, "field 'companyName'");
        target.companyDriverName = finder.castView(finder.findRequiredView(source, R.id.company_driver_name, "field 'companyDriverName'"), R.id.company_driver_name, "field 'companyDriverName'");
        target.companyDept = finder.castView(finder.findRequiredView(source, R.id.company_dept, "field 'companyDept'"), R.id.company_dept, "field 'companyDept'");
        target.companyPlate = finder.castView(finder.findRequiredView(source, R.id.company_plate, "field 'companyPlate'"), R.id.company_plate, "field 'companyPlate'");
        target.companyDriverPhone = finder.castView(finder.findRequiredView(source, R.id.company_driver_phone, "field 'companyDriverPhone'"), R.id.company_driver_phone, "field 'companyDriverPhone'");
        target.companyLayout = finder.castView(finder.findRequiredView(source, R.id.company_layout, "field 'companyLayout'"), R.id.company_layout, "field 'companyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field bound above, in the same set, so no view outlives the binding.
        target.attachBtn = null;
        target.companyValid = null;
        target.companyNone = null;
        target.companyName = null;
        target.companyDriverName = null;
        target.companyDept = null;
        target.companyPlate = null;
        target.companyDriverPhone = null;
        target.companyLayout = null;
    }
}
