/*
 * Page base that owns one presenter for the fragment's whole life, created in onCreate rather than
 * per view, so it outlives view rebuilds.
 */
package com.telbevo.probus.base;

import android.os.Bundle;

/**
 * Page with a presenter, created and attached before super.onCreate and detached before
 * super.onDestroy.
 */
public abstract class BaseMvpFragment<V extends BaseMvpView, P extends BaseMvpFragmentPresenter<V>> extends BaseFragment {

    private P presenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createPresenter may return null; the page then has no presenter and getPresenter returns
        // null.
        if (null == presenter) presenter = createPresenter();
        if (null != presenter) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (null != presenter) presenter.detachView();
        super.onDestroy();
    }

    protected P getPresenter() {
        return presenter;
    }
}
