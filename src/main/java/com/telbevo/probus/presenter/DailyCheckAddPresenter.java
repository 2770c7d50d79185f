/*
 * Drives the add-daily-check screen. Each public method starts one server call through
 * ServerApiWrapper, runs it on the IO scheduler and delivers the result on the Android main
 * thread. Each stream is bound to the activity's DESTROY event, so it is disposed when the screen
 * is destroyed. Results reach the IDailyCheckAddView only while isViewAttached() is true, and
 * every failure becomes requestError with the ApiException message. The three calls are
 * independent and share no state beyond the view and the lifecycle provider kept by the base
 * class.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class DailyCheckAddPresenter extends BaseMvpActivityPresenter<IDailyCheckAddView> {

    /**
     * The provider is handed to the base class, and every request below reads it back through
     * getProvider() to bind its stream to DESTROY.
     */
    public DailyCheckAddPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    public void addDailyCheck(DailyCheckBean bean) {
        ServerApiWrapper.getInstance()
                .addDailyCheck(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Integer result) {
                        if (isViewAttached()) {
                            // Only a reply of exactly 1 counts as success. A null reply, 0, or any
                            // other number such as 2 goes to requestError with a fixed message
                            // instead of submitSuccess.
                            if (result != null && result == 1) {
                                getMvpView().submitSuccess();
                            }
                            else {
                                getMvpView().requestError("\u8bf7\u6c42\u5931\u8d25");
                            }
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }
                });
    }

    /**
     * The file is sent together with the constant 6. Of the UploadImageBean reply, only
     * getImgUrl() is passed on to the view.
     */
    public void uploadHygienicImg(File file) {
        ServerApiWrapper.getInstance()
                .uploadFile(file, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<UploadImageBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(UploadImageBean bean) {
                        if (isViewAttached()) {
                            getMvpView().uploadImageSuccess(bean.getImgUrl());
                        }
                    }
                });
    }

    public void changeVehicle(String numberPlate) {
        ServerApiWrapper.getInstance()
                .changeVehicle(numberPlate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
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
                            // The view gets the server's id paired with the plate the caller
                            // passed in, not a plate taken from the reply.
                            getMvpView().changeVehicleResult(id, numberPlate);
                        }
                    }
                });
    }

}
