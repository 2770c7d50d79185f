/*
 * Presenter base for screens: attachView and detachView mark when the view may be used, and
 * getProvider gives the screen's lifecycle so request streams can end with it.
 */
package com.telbevo.probus.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Holds the screen between attachView and detachView, and the screen's lifecycle for
 * bindUntilEvent.
 */
public class BaseMvpActivityPresenter<V extends BaseMvpView> {

    private final LifecycleProvider<ActivityEvent> provider;

    private BaseMvpView view;

    public BaseMvpActivityPresenter(LifecycleProvider<ActivityEvent> provider) {
        this.provider = provider;
    }

    public void attachView(BaseMvpView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        // Unchecked: attachView takes any BaseMvpView, so a view of another type fails only where
        // the caller uses the result as V.
        return (V) view;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    /**
     * The screen itself, or null once detached.
     */
    protected Context getViewContext() {
        return view == null ? null : view.getContext();
    }

    protected LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }
}
