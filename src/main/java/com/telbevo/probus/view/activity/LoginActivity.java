/*
 * Presents a login screen for two kinds of account and passes only well-formed input to
 * LoginPresenter. The driverLogin flag, flipped by the two title views, decides which input group
 * is visible and which one the login button validates: phone plus SMS code for drivers, account
 * plus password for managers. The presenter answers through the ILoginView methods here to confirm
 * a sent code, tick the resend countdown, ask for the push registration id and report success. The
 * widget fields are filled by LoginActivity$$ViewBinder.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.presenter.ILoginView;
import com.telbevo.probus.presenter.LoginPresenter;
import com.telbevo.probus.utils.SpUtils;

public class LoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {
    AppCompatEditText loginCode;
    TextView loginLicense;
    AppCompatEditText loginPhone;
    Button loginCodeBtn;
    Button loginBtn;
    AppCompatEditText managerLoginPhone;
    AppCompatEditText managerLoginPassword;
    TextView loginTitleDriver;
    TextView loginTitleManager;
    ConstraintLayout loginDriverInputLayout;
    ConstraintLayout loginManagerInputLayout;
    /**
     * True while the driver tab is active; it starts true, so the driver inputs are validated
     * until the manager title is tapped.
     */
    private boolean driverLogin = true;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Clears the window's background drawable, leaving the layout to paint the whole screen.
        getWindow().setBackgroundDrawable(null);
        translucentStatusBar();
        initView();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices
            // use the one-argument form. The text is a fixed prefix followed by the agreement
            // title inside a colored font span.
            loginLicense.setText(Html.fromHtml(String.format("登录即同意 <font color=\"#2dd580\">%s", "《时光巴士服务协议》"), Html.FROM_HTML_MODE_COMPACT));
        } else {
            loginLicense.setText(Html.fromHtml(String.format("登录即同意 <font color=\"#2dd580\">%s", "《时光巴士服务协议》")));
        }
        loginPhone.requestFocus();
        // Lets the keyboard's Go action on the code field run the same driver checks as the login
        // button. Returning true consumes Go whether or not the checks pass; any other action
        // returns false so default handling still applies.
        loginCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (TextUtils.isEmpty(loginPhone.getText())) {
                    toast(getString(R.string.input_phone_none));
                    loginPhone.requestFocus();
                } else if (!loginPhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    toast(getString(R.string.input_phone_error));
                    loginPhone.requestFocus();
                } else if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    toast(getString(R.string.input_code_none));
                    loginCode.requestFocus();
                } else if (loginCode.getText().toString().trim().length() < 4) {
                    toast(getString(R.string.input_code_error));
                    loginCode.requestFocus();
                } else {
                    getPresenter().attemptLogin(loginPhone.getText().toString(), loginCode.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the license link tappable again after onViewClicked disabled it to open
        // LicenseActivity, so repeated taps cannot stack several license screens.
        loginLicense.setClickable(true);
    }

    @Override
    public void loginSuccess() {
        toast(getString(R.string.login_success));
        // A stored driver without an areaId is sent to CityActivity first; when no driver is
        // stored, or it has an area, MainActivity opens directly. finish removes the login screen
        // so back does not return to it.
        if (SpUtils.getDriver() != null && SpUtils.getDriver().areaId == null) {
            CityActivity.start(LoginActivity.this, true);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void needSetPushId() {
        // Passes this install's JPush registration id to the presenter when it asks for one.
        getPresenter().setPushId(JPushInterface.getRegistrationID(getApplicationContext()));
    }

    @Override
    public void sendMessageSuccess() {
        toast(getString(R.string.result_send_code_success));
        loginCode.requestFocus();
    }

    @Override
    public void countdownNext(String sec) {
        // Runs on each tick of the resend countdown: the button shows the remaining seconds and
        // stays unclickable until countdownComplete restores its label.
        loginCodeBtn.setText(sec + getString(R.string.login_second));
        loginCodeBtn.setClickable(false);
    }

    @Override
    public void countdownComplete() {
        loginCodeBtn.setText(R.string.getCode);
        loginCodeBtn.setClickable(true);
    }

    /**
     * Single handler behind every click listener the binder installs, dispatched on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_code_btn:
                if (TextUtils.isEmpty(loginPhone.getText())) {
                    toast(getString(R.string.input_phone_none));
                    loginPhone.requestFocus();
                } else if (!loginPhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    toast(getString(R.string.input_phone_error));
                    loginPhone.requestFocus();
                } else {
                    getPresenter().getSmsCode(loginPhone.getText().toString());
                    loginCode.requestFocus();
                }
                break;
            case R.id.login_btn:
                // The active tab decides which field group is checked; whatever is typed in the
                // hidden group is ignored.
                if (driverLogin) {
                    if (TextUtils.isEmpty(loginPhone.getText())) {
                        toast(getString(R.string.input_phone_none));
                        loginPhone.requestFocus();
                    } else if (!loginPhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                        toast(getString(R.string.input_phone_error));
                        loginPhone.requestFocus();
                    } else if (TextUtils.isEmpty(loginCode.getText().toString())) {
                        toast(getString(R.string.input_code_none));
                        loginCode.requestFocus();
                    } else if (loginCode.getText().toString().trim().length() < 4) {
                        toast(getString(R.string.input_code_error));
                        loginCode.requestFocus();
                    } else {
                        getPresenter().attemptLogin(loginPhone.getText().toString(), loginCode.getText().toString());
                    }
                } else {
                    if (TextUtils.isEmpty(managerLoginPhone.getText())) {
                        toast(getString(R.string.input_phone_or_name_none));
                        managerLoginPhone.requestFocus();
                    } else if (managerLoginPhone.getText().toString().trim().length() < 6) {
                        toast("格式错误");
                        managerLoginPhone.requestFocus();
                    } else if (TextUtils.isEmpty(managerLoginPassword.getText().toString())) {
                        toast(getString(R.string.input_password_error));
                        managerLoginPassword.requestFocus();
                    } else if (managerLoginPassword.getText().toString().trim().length() < 8) {
                        toast(getString(R.string.input_password_error));
                        managerLoginPassword.requestFocus();
                    } else {
                        getPresenter().attemptManagerLogin(managerLoginPhone.getText().toString(), managerLoginPassword.getText().toString());
                    }
                }
                break;
            case R.id.login_license:
                // Stays disabled until onResume, so quick repeated taps cannot open several
                // license screens.
                loginLicense.setClickable(false);
                LicenseActivity.actionStart(LoginActivity.this);
                break;
            case R.id.login_title_driver:
                // Each title tap acts only when it changes tabs: the chosen title turns black at
                // 18sp, the other grey at 16sp, and the input groups swap visibility. INVISIBLE
                // keeps the hidden group's space in the layout.
                if (!driverLogin) {
                    driverLogin = true;
                    loginTitleDriver.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    loginTitleDriver.setTextSize(18);
                    loginTitleManager.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
                    loginTitleManager.setTextSize(16);
                    loginDriverInputLayout.setVisibility(View.VISIBLE);
                    loginManagerInputLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.login_title_manager:
                if (driverLogin) {
                    driverLogin = false;
                    loginTitleManager.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    loginTitleManager.setTextSize(18);
                    loginTitleDriver.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
                    loginTitleDriver.setTextSize(16);
                    loginDriverInputLayout.setVisibility(View.INVISIBLE);
                    loginManagerInputLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
