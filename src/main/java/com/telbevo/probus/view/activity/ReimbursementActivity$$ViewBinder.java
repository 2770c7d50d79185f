/*
 * Binds ReimbursementActivity's pager and bottom navigation fields to their layout views by id,
 * and fails at once if either is missing.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReimbursementActivity$$ViewBinder<T extends ReimbursementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.reimbursement_container, "field 'viewPager'"), R.id.reimbursement_container, "field 'viewPager'");
    target.navView = finder.castView((View) finder.findRequiredView(source, R.id.reimbursement_nav_view, "field 'navView'"), R.id.reimbursement_nav_view, "field 'navView'");
  }

  @Override
  public void unbind(T target) {
    // Clears both fields so the activity drops its view references after unbinding.
    target.viewPager = null;
    target.navView = null;
  }
}
