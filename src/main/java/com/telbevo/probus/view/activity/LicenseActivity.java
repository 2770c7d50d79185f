/*
 * Shows the activity_license layout under a toolbar titled license_driver; the license_ok button
 * closes it. actionStart opens it from any Context.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;

public class LicenseActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Clears the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        setupToolbar(getString(R.string.license_driver));
        findViewById(R.id.license_ok).setOnClickListener(v -> finish());
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LicenseActivity.class);
        context.startActivity(intent);
    }
}
