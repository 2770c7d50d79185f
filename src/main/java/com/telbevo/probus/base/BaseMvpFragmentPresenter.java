package com.telbevo.probus.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Holds the page between attachView and detachView, and the page's lifecycle for
 * bindUntilEvent.
 */
public class BaseMvpFragmentPresenter<V extends BaseMvpView> {

    private final LifecycleProvider<FragmentEvent> provider;

    private BaseMvpView view;

    public BaseMvpFragmentPresenter(LifecycleProvider<FragmentEvent> provider) {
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
        return (V) view;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    /**
     * The page's context (its activity), or null once detached.
     */
    protected Context getViewContext() {
        return view == null ? null : view.getContext();
    }

    protected LifecycleProvider<FragmentEvent> getProvider() {
        return provider;
    }
}
