/*
 * Connects LoginActivity's widget fields to the views in its inflated layout and routes their
 * clicks to one handler. bind looks up each view by resource id, casts it to the field's declared
 * type and stores it on the target. The license text, the code button, the login button and the
 * two tab titles also get a listener that forwards to onViewClicked, which branches on the view
 * id. unbind sets the same fields back to null so the activity keeps no view references once its
 * views are released.
 */
package com.telbevo.probus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted description
    // names the field (and the handler, where there is one) in that failure message, so it should
    // stay in step with the field and method names.
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.login_license, "field 'loginLicense' and method 'onViewClicked'");
    target.loginLicense = finder.castView(view, R.id.login_license, "field 'loginLicense'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice. Each listener passes the clicked view through so the
    // handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_code_btn, "field 'loginCodeBtn' and method 'onViewClicked'");
    target.loginCodeBtn = finder.castView(view, R.id.login_code_btn, "field 'loginCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manager_login_phone, "field 'managerLoginPhone'");
    target.managerLoginPhone = finder.castView(view, R.id.manager_login_phone, "field 'managerLoginPhone'");
    view = finder.findRequiredView(source, R.id.manager_login_password, "field 'managerLoginPassword'");
    target.managerLoginPassword = finder.castView(view, R.id.manager_login_password, "field 'managerLoginPassword'");
    view = finder.findRequiredView(source, R.id.login_title_driver, "field 'loginTitleDriver' and method 'onViewClicked'");
    target.loginTitleDriver = finder.castView(view, R.id.login_title_driver, "field 'loginTitleDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_manager, "field 'loginTitleManager' and method 'onViewClicked'");
    target.loginTitleManager = finder.castView(view, R.id.login_title_manager, "field 'loginTitleManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two input containers get no listener; LoginActivity only swaps their visibility when the
    // tab changes.
    view = finder.findRequiredView(source, R.id.login_driver_input_layout, "field 'loginDriverInputLayout'");
    target.loginDriverInputLayout = finder.castView(view, R.id.login_driver_input_layout, "field 'loginDriverInputLayout'");
    view = finder.findRequiredView(source, R.id.login_manager_input_layout, "field 'loginManagerInputLayout'");
    target.loginManagerInputLayout = finder.castView(view, R.id.login_manager_input_layout, "field 'loginManagerInputLayout'");
  }

  @Override
  public void unbind(T target) {
    target.loginCode = null;
    target.loginLicense = null;
    target.loginPhone = null;
    target.loginCodeBtn = null;
    target.loginBtn = null;
    target.managerLoginPhone = null;
    target.managerLoginPassword = null;
    target.loginTitleDriver = null;
    target.loginTitleManager = null;
    target.loginDriverInputLayout = null;
    target.loginManagerInputLayout = null;
  }
}
