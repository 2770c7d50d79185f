/*
 * Settings screen with three actions: check for an app upgrade, open the about page, and log out.
 * initViews sets the toolbar and writes the styled version label. onViewClicked, wired by the
 * binder to three views, dispatches on the tapped view's id. Logout requires a network connection
 * and a confirmed dialog. It then clears the stored account, goes to LoginActivity and posts a
 * UserEvent on RxBus.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.utils.AppUtil;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.NetUtils;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.UserEvent;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends BaseActivity {
    TextView settingVersion;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.setting));
        initVersion();
    }

    private void initVersion() {
        // If getVersionName returns a three-character name, version is four characters long. The
        // spans then cover indexes 0 to 4 and leave the trailing "检查" label unstyled.
        String version = "V" + AppUtil.getVersionName(this);
        SpannableString spannableString = new SpannableString(version + "     检查");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                0, version.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // true makes 16 a dp size rather than a pixel size.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                0, version.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        settingVersion.setText(spannableString);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_version_layout:
                // Hands the upgrade check to Bugly's Beta module.
                Beta.checkUpgrade();
                break;
            case R.id.setting_about_layout:
                AboutActivity.actionStart(this);
                break;
            case R.id.setting_logout:
                // Without a connection the method returns before the dialog, so no account data is
                // touched.
                if (!NetUtils.isNetworkConnected(this)) {
                    toast("亲,没有网络了！");
                    return;
                }
                DialogHelper.showDialog(this, getString(R.string.notice_logout), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        // The account is cleared before switching to LoginActivity, and the RxBus
                        // event is posted after the switch.
                        SpUtils.clearAccount();
                        gotoActivity(LoginActivity.class, true);
                        RxBus.getInstance().post(new UserEvent(1));
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                    }
                });
                // Ids other than these three fall through and do nothing.
                break;
        }
    }
}
