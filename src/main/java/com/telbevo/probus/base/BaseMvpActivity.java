package com.telbevo.probus.base;

import android.os.Bundle;

/**
 * Screen with a presenter. The presenter is created and attached before super.onCreate, so
 * initViews already finds it, and detached after super.onDestroy.
 */
public abstract class BaseMvpActivity<V extends BaseMvpView, P extends BaseMvpActivityPresenter<V>> extends BaseActivity {

    private P presenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (null == presenter) presenter = createPresenter();
        if (null != presenter) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) presenter.detachView();
    }

    protected P getPresenter() {
        return presenter;
    }
}
