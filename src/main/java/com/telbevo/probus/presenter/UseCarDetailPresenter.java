/*
 * Loads one vehicle-use record by id and changes its status for an activity view. Each request
 * runs on the io scheduler, delivers on the main thread, and is disposed by RxLifecycle when the
 * activity reaches DESTROY. Callbacks skip a detached view, and every failure reaches the view as
 * requestError with its message.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.UseCarBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UseCarDetailPresenter extends BaseMvpActivityPresenter<IUseCarDetailView> {
    public UseCarDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The server's reply is typed Object and ignored. On success the view gets back the status the
     * caller requested, not a value read from the response: updateUseCarStatus(7, 2) ends in
     * updateSuccess(2).
     */
    public void updateUseCarStatus(long id, int status) {
        ServerApiWrapper.getInstance().updateUseCarStatus(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object result) {
                        if (isViewAttached()) {
                            getMvpView().updateSuccess(status);
                        }
                    }
                });
    }

    /**
     * The boxed Long id goes straight to the endpoint, and the resulting UseCarBean is handed
     * unchanged to resultDetail. Failures go to requestError, as in updateUseCarStatus.
     */
    public void getUseCarById(Long id) {
        ServerApiWrapper.getInstance().getUseCarById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<UseCarBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<UseCarBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(UseCarBean bean) {
                        if (isViewAttached()) {
                            getMvpView().resultDetail(bean);
                        }
                    }
                });
    }
}
