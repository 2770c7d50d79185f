/*
 * Submits a vehicle-use record and, separately, asks the server whether a matching record already
 * exists, reporting either outcome to an activity view. Both requests use the io scheduler,
 * deliver on the main thread, and are disposed by RxLifecycle when the activity reaches DESTROY.
 * Callbacks skip a detached view.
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

public class UseCarReleasePresenter extends BaseMvpActivityPresenter<IUseCarReleaseView> {
    public UseCarReleasePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The Long the server returns is handed to success as is; no local state keeps it.
     */
    public void releaseUseCar(UseCarBean bean) {
        ServerApiWrapper.getInstance().releaseUseCar(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Long>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Long id) {
                        if (isViewAttached()) {
                            getMvpView().success(id);
                        }
                    }
                });
    }

    /**
     * The check reports through checkExist both ways: success gives false, and one specific error
     * code gives true.
     */
    public void checkReleaseUseCar(UseCarBean bean) {
        ServerApiWrapper.getInstance().checkReleaseUseCar(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            // 501 means a matching use-car record already exists
                            if (e.code == 501) {
                                getMvpView().checkExist(true);
                            } else {
                                // Every other error code surfaces as requestError rather than as a
                                // missing record: code 500 gives requestError with its message,
                                // while code 501 gives checkExist(true).
                                getMvpView().requestError(e.message);
                            }
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object result) {
                        if (isViewAttached()) {
                            // The response body is ignored. Completing without an error is what
                            // counts as no existing record.
                            getMvpView().checkExist(false);
                        }
                    }
                });
    }
}
