/*
 * Page base that mirrors the screen base: subclasses supply a layout id and two setup hooks, and
 * get RxFragment lifecycle binding plus the BaseMvpView toasts. Unlike the screen, each toast here
 * first checks that the page still has a context, since a detached page has none.
 */
package com.telbevo.probus.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates setFragmentLayoutID, binds the views, then calls init and
 * initData, once per view creation.
 */
public abstract class BaseFragment extends RxFragment implements BaseMvpView {

    protected abstract int setFragmentLayoutID();

    protected abstract void init(View rootView);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached to container; the fragment manager adds the
        // returned view itself.
        View rootView = inflater.inflate(setFragmentLayoutID(), container, false);
        ButterKnife.bind(this, rootView);
        init(rootView);
        // initData receives the saved state, so a page recreated after a configuration change can
        // restore from it.
        initData(savedInstanceState);
        return rootView;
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
        // getContext is null once the page is detached, so a late request result shows nothing
        // instead of failing.
        if (getContext() != null) Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int resourceId) {
        if (getContext() != null) Toast.makeText(getContext(), resourceId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(CharSequence text) {
        if (getContext() != null) Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastLong(int resourceId) {
        if (getContext() != null) Toast.makeText(getContext(), resourceId, Toast.LENGTH_LONG).show();
    }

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
