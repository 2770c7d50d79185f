/*
 * Screen base that subclasses fill in through the two hooks, which onCreate calls in a fixed order
 * after the platform's own onCreate. Extending RxAppCompatActivity gives each screen a lifecycle
 * that Rx streams can bind to. Implementing BaseMvpView lets a presenter reach the screen's toasts
 * and empty or error layout hooks without knowing the screen's class.
 */
package com.telbevo.probus.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevo.probus.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from setLayoutId (none when it is 0), binds the views,
 * then calls initViews. Also gives the toolbar, toast and navigation helpers.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseMvpView {

    protected abstract int setLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayoutId is called twice here, so it should return the same id each time and have no
        // side effects.
        if (setLayoutId() != 0) {
            setContentView(setLayoutId());
        }
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set; initViews then runs with the fields already bound.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    /**
     * Uses the layout's toolbar_bar with its toolbar_title. The back arrow goes through
     * onBackPressed, so screens that override it also handle the arrow.
     */
    protected void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the text goes into toolbar_title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        setupTitle(title);
    }

    /**
     * Changes only the title text.
     */
    protected void setupTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    protected void gotoActivity(Class<?> cls, boolean finishCurrent) {
        // With finishCurrent true this screen leaves the back stack, so Back from the new screen
        // does not return here.
        startActivity(new Intent(this, cls));
        if (finishCurrent) {
            finish();
        }
    }

    protected void translucentStatusBar() {
        // On versions below KitKat both steps are skipped and the status bar stays as the theme
        // sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows the failure message.
     */
    @Override
    public void requestError(String msg) {
        toast(msg);
    }

    @Override
    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastLong(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The empty and error layout hooks do nothing here; screens that have such layouts override
     * them.
     */
    @Override
    public void showNullLayout() {
    }

    @Override
    public void hideNullLayout() {
    }

    @Override
    public void showErrorLayout(View.OnClickListener v) {
    }

    @Override
    public void hideErrorLayout() {
    }
}
