/*
 * Shows a fixed about screen: a toolbar titled from a string resource, plus a hotline line and a
 * service-hours line whose text after the label is tinted green. initViews writes into aboutPhone
 * and aboutService, so both must already be bound.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Starts the screen from any context with a plain intent and no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    TextView aboutPhone;

    TextView aboutService;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.about_us));

        String personal = "客服热线：400-000-0000";
        SpannableString personalSpan = new SpannableString(personal);
        // The span runs from index 5 to the end, which skips the five-character label 客服热线：, so
        // only the number is green; the service-hours line below uses the same offset for its
        // five-character label.
        personalSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 5, personalSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutPhone.setText(personalSpan);

        String businese = "服务时间：工作日9:00——17:00";
        SpannableString businessSpan = new SpannableString(businese);
        businessSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 5, businessSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutService.setText(businessSpan);

    }
}
