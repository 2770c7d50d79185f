/*
 * Binds the release screen's views into the activity's package-private fields by resource id. It
 * also routes clicks from six of those views to the activity's single onViewClicked handler, which
 * switches on the view id. bind needs the activity's layout to be in place so the finder can
 * locate each view. unbind clears every field bind assigned, so the activity stops referencing the
 * view tree. A view field added to the activity has to be bound here and nulled in unbind in the
 * same way.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class JobReleaseActivity$$ViewBinder<T extends JobReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when an id is missing from source. So
   * a layout without one of these ids stops binding at that point instead of leaving a null field.
   * castView then casts to the field's declared type and reports the same description on a type
   * mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared view local is kept for clickable views because the listener is attached to the
    // found View after the cast field has been assigned.
    view = finder.findRequiredView(source, R.id.release_city, "field 'releaseCity' and method 'onViewClicked'");
    target.releaseCity = finder.castView(view, R.id.release_city, "field 'releaseCity'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself, so
    // a double tap opens one dialog. doClick passes the clicked view so onViewClicked can pick its
    // branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click handler are found and cast in one expression. The two radio buttons
    // get no listener here; license-type changes are observed through the group's listener set in
    // the activity's initViews.
    target.releaseLicenseTypeA1 = finder.castView(finder.findRequiredView(source, R.id.release_license_type_A1, "field 'releaseLicenseTypeA1'"), R.id.release_license_type_A1, "field 'releaseLicenseTypeA1'");
    target.releaseLicenseTypeA2 = finder.castView(finder.findRequiredView(source, R.id.release_license_type_A2, "field 'releaseLicenseTypeA2'"), R.id.release_license_type_A2, "field 'releaseLicenseTypeA2'");
    target.releaseLicenseTypeGroup = finder.castView(finder.findRequiredView(source, R.id.release_license_type_group, "field 'releaseLicenseTypeGroup'"), R.id.release_license_type_group, "field 'releaseLicenseTypeGroup'");
    view = finder.findRequiredView(source, R.id.release_driving, "field 'releaseDriving' and method 'onViewClicked'");
    target.releaseDriving = finder.castView(view, R.id.release_driving, "field 'releaseDriving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.releaseBusiness1 = finder.castView(finder.findRequiredView(source, R.id.release_business_1, "field 'releaseBusiness1'"), R.id.release_business_1, "field 'releaseBusiness1'");
    target.releaseBusiness2 = finder.castView(finder.findRequiredView(source, R.id.release_business_2, "field 'releaseBusiness2'"), R.id.release_business_2, "field 'releaseBusiness2'");
    target.releaseBusiness3 = finder.castView(finder.findRequiredView(source, R.id.release_business_3, "field 'releaseBusiness3'"), R.id.release_business_3, "field 'releaseBusiness3'");
    view = finder.findRequiredView(source, R.id.release_age, "field 'releaseAge' and method 'onViewClicked'");
    target.releaseAge = finder.castView(view, R.id.release_age, "field 'releaseAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.releaseSalaryMin = finder.castView(finder.findRequiredView(source, R.id.release_salary_min, "field 'releaseSalaryMin'"), R.id.release_salary_min, "field 'releaseSalaryMin'");
    target.releaseSalaryMax = finder.castView(finder.findRequiredView(source, R.id.release_salary_max, "field 'releaseSalaryMax'"), R.id.release_salary_max, "field 'releaseSalaryMax'");
    target.releaseName = finder.castView(finder.findRequiredView(source, R.id.release_name, "field 'releaseName'"), R.id.release_name, "field 'releaseName'");
    view = finder.findRequiredView(source, R.id.release_gender, "field 'releaseGender' and method 'onViewClicked'");
    target.releaseGender = finder.castView(view, R.id.release_gender, "field 'releaseGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.releasePhone = finder.castView(finder.findRequiredView(source, R.id.release_phone, "field 'releasePhone'"), R.id.release_phone, "field 'releasePhone'");
    view = finder.findRequiredView(source, R.id.release_validity, "field 'releaseValidity' and method 'onViewClicked'");
    target.releaseValidity = finder.castView(view, R.id.release_validity, "field 'releaseValidity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button gets the same debounced listener. The activity also turns off its
    // clickability while a request is pending.
    view = finder.findRequiredView(source, R.id.release_release, "field 'releaseRelease' and method 'onViewClicked'");
    target.releaseRelease = finder.castView(view, R.id.release_release, "field 'releaseRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.releaseRemark = finder.castView(finder.findRequiredView(source, R.id.release_remark, "field 'releaseRemark'"), R.id.release_remark, "field 'releaseRemark'");
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners stay on the views themselves;
   * nothing here detaches them.
   */
  @Override public void unbind(T target) {
    target.releaseCity = null;
    target.releaseLicenseTypeA1 = null;
    target.releaseLicenseTypeA2 = null;
    target.releaseLicenseTypeGroup = null;
    target.releaseDriving = null;
    target.releaseBusiness1 = null;
    target.releaseBusiness2 = null;
    target.releaseBusiness3 = null;
    target.releaseAge = null;
    target.releaseSalaryMin = null;
    target.releaseSalaryMax = null;
    target.releaseName = null;
    target.releaseGender = null;
    target.releasePhone = null;
    target.releaseValidity = null;
    target.releaseRelease = null;
    target.releaseRemark = null;
  }
}
