/*
 * Connects RecruitmentReleaseActivity's widget fields to the views in its layout and sends their
 * clicks to its single onViewClicked handler. bind looks up each view by resource id, casts it to
 * the field's declared type and stores it on the target. Five of the views (city, driving, age,
 * validity and the release button) also get a click listener. unbind clears every field that bind
 * set. Every lookup is required, so bind can run only once the layout holds all these ids.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class RecruitmentReleaseActivity$$ViewBinder<T extends RecruitmentReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, so the same looked-up instance is both stored in the field
    // and given a listener without a second lookup.
    View view;
    // findRequiredView fails with an error that carries the description string when the id is
    // absent. A layout that drops one of these ids therefore breaks binding at once instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.release_city, "field 'releaseCity' and method 'onViewClicked'");
    // castView converts the found View to the type of the target field, here a TextView; the same
    // description is used if the layout holds an incompatible widget.
    target.releaseCity = finder.castView(view, R.id.release_city, "field 'releaseCity'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views go to the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are looked up and cast in one expression; these two license checkboxes
    // are read when the form is validated.
    target.releaseLicenseTypeA1 = finder.castView((View) finder.findRequiredView(source, R.id.release_license_type_A1, "field 'releaseLicenseTypeA1'"), R.id.release_license_type_A1, "field 'releaseLicenseTypeA1'");
    target.releaseLicenseTypeA2 = finder.castView((View) finder.findRequiredView(source, R.id.release_license_type_A2, "field 'releaseLicenseTypeA2'"), R.id.release_license_type_A2, "field 'releaseLicenseTypeA2'");
    view = finder.findRequiredView(source, R.id.release_driving, "field 'releaseDriving' and method 'onViewClicked'");
    target.releaseDriving = finder.castView(view, R.id.release_driving, "field 'releaseDriving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseBusiness1 = finder.castView((View) finder.findRequiredView(source, R.id.release_business_1, "field 'releaseBusiness1'"), R.id.release_business_1, "field 'releaseBusiness1'");
    target.releaseBusiness2 = finder.castView((View) finder.findRequiredView(source, R.id.release_business_2, "field 'releaseBusiness2'"), R.id.release_business_2, "field 'releaseBusiness2'");
    target.releaseBusiness3 = finder.castView((View) finder.findRequiredView(source, R.id.release_business_3, "field 'releaseBusiness3'"), R.id.release_business_3, "field 'releaseBusiness3'");
    view = finder.findRequiredView(source, R.id.release_age, "field 'releaseAge' and method 'onViewClicked'");
    target.releaseAge = finder.castView(view, R.id.release_age, "field 'releaseAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseSalaryMin = finder.castView((View) finder.findRequiredView(source, R.id.release_salary_min, "field 'releaseSalaryMin'"), R.id.release_salary_min, "field 'releaseSalaryMin'");
    target.releaseSalaryMax = finder.castView((View) finder.findRequiredView(source, R.id.release_salary_max, "field 'releaseSalaryMax'"), R.id.release_salary_max, "field 'releaseSalaryMax'");
    target.releaseName = finder.castView((View) finder.findRequiredView(source, R.id.release_name, "field 'releaseName'"), R.id.release_name, "field 'releaseName'");
    target.releasePhone = finder.castView((View) finder.findRequiredView(source, R.id.release_phone, "field 'releasePhone'"), R.id.release_phone, "field 'releasePhone'");
    view = finder.findRequiredView(source, R.id.release_validity, "field 'releaseValidity' and method 'onViewClicked'");
    target.releaseValidity = finder.castView(view, R.id.release_validity, "field 'releaseValidity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseRemark = finder.castView((View) finder.findRequiredView(source, R.id.release_remark, "field 'releaseRemark'"), R.id.release_remark, "field 'releaseRemark'");
    view = finder.findRequiredView(source, R.id.release_release, "field 'releaseRelease' and method 'onViewClicked'");
    target.releaseRelease = finder.castView(view, R.id.release_release, "field 'releaseRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind filled; a field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.releaseCity = null;
    target.releaseLicenseTypeA1 = null;
    target.releaseLicenseTypeA2 = null;
    target.releaseDriving = null;
    target.releaseBusiness1 = null;
    target.releaseBusiness2 = null;
    target.releaseBusiness3 = null;
    target.releaseAge = null;
    target.releaseSalaryMin = null;
    target.releaseSalaryMax = null;
    target.releaseName = null;
    target.releasePhone = null;
    target.releaseValidity = null;
    target.releaseRemark = null;
    target.releaseRelease = null;
  }
}
