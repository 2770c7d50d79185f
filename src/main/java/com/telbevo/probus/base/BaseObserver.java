/*
 * RxJava observer that can show a non-cancelable spinner dialog from subscription until completion
 * or error, and passes results to two abstract callbacks. Each value goes to onHandleSuccess.
 * Errors are sorted by ApiException code: 201 posts a token event on RxBus, 1001 becomes
 * onHandleSuccess(null), and any other code reaches onError(ApiException). Throwables that are not
 * ApiException are wrapped with code 1000.
 */
package com.telbevo.probus.base;

import android.app.ProgressDialog;
import android.content.Context;

import com.telbevo.probus.R;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    private Context mContext;

    private ProgressDialog progressDialog;

    protected BaseObserver(Context context, boolean isShowProgress) {
        this(context, isShowProgress, R.string.progress_loading);
    }

    protected BaseObserver(Context context, boolean isShowProgress, int mesId) {
        mContext = context;
        if (isShowProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(mContext.getString(mesId));
            // Disposes the subscription if the dialog is cancelled; setCancelable(false) stops the
            // back key from doing so.
            progressDialog.setOnCancelListener((dialog) -> disposable.dispose());
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;

        if (null != mContext && null != progressDialog) {
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {

        if (null != mContext && null != progressDialog) progressDialog.dismiss();
        if (e instanceof ExceptionHandle.ApiException) {
            ExceptionHandle.ApiException exception = (ExceptionHandle.ApiException) e;
            // Code 201 calls neither onError nor onHandleSuccess, so the subclass gets no callback
            // for it.
            if (exception.code == 201) {
                //Send token expired event
                RxBus.getInstance().post(new EventBean("token_failed"));

            } else if (exception.code == 1001) {
                onHandleSuccess(null);
            } else {
                onError((ExceptionHandle.ApiException) e);
            }
        } else {
            onError(new ExceptionHandle.ApiException(e, 1000));
        }
    }

    @Override
    public void onComplete() {
        try {
            // The dismiss is checked with isShowing and wrapped in a catch, so a dismiss failure
            // never propagates out of onComplete.
            if (null != mContext && null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected abstract void onHandleSuccess(T t);

    protected abstract void onError(ExceptionHandle.ApiException e);
}
