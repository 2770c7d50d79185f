/*
 * Contract a presenter uses to reach its view: error reporting, short and long toasts, a Context,
 * and the empty and error layouts.
 */
package com.telbevo.probus.base;

import android.content.Context;
import android.view.View;

public interface BaseMvpView {

    void requestError(String msg);

    void toast(CharSequence text);

    void toast(int resourceId);

    void toastLong(CharSequence text);

    void toastLong(int resourceId);

    Context getContext();

    void showNullLayout();

    void hideNullLayout();

    void showErrorLayout(View.OnClickListener v);

    void hideErrorLayout();

}
