/*
 * Lets a user replace the phone number on their account in two steps: request a code for the new
 * number, then submit the number with the code. onViewClicked validates input and hands it to the
 * presenter, whose callbacks drive the code button's countdown, move focus, and either close the
 * screen or allow a retry. The submit button is disabled while a change request is outstanding and
 * re-enabled only by requestError.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.presenter.ChangePhonePresenter;
import com.telbevo.probus.presenter.IChangePhoneView;
import com.telbevo.probus.utils.SpUtils;

public class ChangePhoneActivity extends BaseMvpActivity<IChangePhoneView, ChangePhonePresenter> implements IChangePhoneView {

    AppCompatEditText changePhone;
    Button changeCodeBtn;
    AppCompatEditText changeCode;
    Button changeBtn;
    TextView changeNotice;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("更改手机号");
        // The notice is shown only when a stored "driver" bean exists with a nonzero companyId;
        // otherwise it keeps the visibility the layout gives it.
        DriverBean bean = (DriverBean) SpUtils.getBean("driver");
        if (bean != null && bean.companyId != 0) {
            changeNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    public void updateSuccess() {
        toast("更换成功");
        // The screen closes on success, so the submit button is left disabled.
        finish();
    }

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
        // Re-enables the submit button that onViewClicked disabled, so the user can retry after a
        // failed request.
        changeBtn.setClickable(true);
    }

    @Override
    public void phoneUsed() {
        toast("新手机号已注册，请更换");
        changePhone.requestFocus();
    }

    @Override
    public void sendMessageSuccess() {
        toast(getString(R.string.result_send_code_success));
        changeCode.requestFocus();
    }

    @Override
    public void countdownNext(String msg) {
        // Shows msg followed by the seconds suffix and blocks further code requests until
        // countdownComplete restores the label and clickability.
        changeCodeBtn.setText(msg + getString(R.string.login_second));
        changeCodeBtn.setClickable(false);
    }

    @Override
    public void countdownComplete() {
        changeCodeBtn.setText(R.string.getCode);
        changeCodeBtn.setClickable(true);
    }

    /**
     * Both buttons share this handler and are told apart by view id. Each path first requires a
     * non-empty phone matching 1, then a digit from 3 to 9, then nine more digits, 11 in all; a
     * 10-digit entry or one whose second digit is 2 is rejected.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_code_btn:
                if (TextUtils.isEmpty(changePhone.getText())) {
                    toast(getString(R.string.input_phone_none));
                    changePhone.requestFocus();
                } else if (!changePhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    toast(getString(R.string.input_phone_error));
                    changePhone.requestFocus();
                } else {
                    // Focus moves to the code field at once, before the presenter reports whether
                    // the number is free or the code was sent.
                    getPresenter().checkPhone(changePhone.getText().toString());
                    changeCode.requestFocus();
                }
                break;
            case R.id.change_btn:
                if (TextUtils.isEmpty(changePhone.getText())) {
                    toast(getString(R.string.input_phone_none));
                    changePhone.requestFocus();
                } else if (!changePhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    toast(getString(R.string.input_phone_error));
                    changePhone.requestFocus();
                } else {
                    if (TextUtils.isEmpty(changeCode.getText().toString())) {
                        toast(getString(R.string.input_code_none));
                        changeCode.requestFocus();
                        return;
                    }

                    // The code is trimmed only for this length check; the untrimmed text is what
                    // gets sent.
                    if (changeCode.getText().toString().trim().length() < 4) {
                        toast(getString(R.string.input_code_error));
                        changeCode.requestFocus();
                        return;
                    }

                    getPresenter().changePhone(changePhone.getText().toString(), changeCode.getText().toString());
                    // Blocks duplicate submissions until requestError re-enables the button.
                    changeBtn.setClickable(false);
                }
                break;
        }
    }
}
