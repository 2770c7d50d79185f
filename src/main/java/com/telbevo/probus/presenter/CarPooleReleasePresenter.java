/*
 * Handles publishing a carpool: a pre-release check reported as checkExist true or false, an image
 * upload, and the release itself, each reported to an ICarPooleReleaseView. The three methods are
 * separate requests and none calls another, so any order between them is up to the caller. Each
 * runs its request on the IO scheduler, delivers on the main thread, stops at activity DESTROY and
 * touches the view only while attached.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CarPooleReleasePresenter extends BaseMvpActivityPresenter<ICarPooleReleaseView> {
    public CarPooleReleasePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * On success the server returns a Long, which is passed unchanged to success.
     */
    public void releaseCarPoole(CarPooleBean carPoolBean) {
        ServerApiWrapper.getInstance().releaseCarPoole(carPoolBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Long>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached())
                            getMvpView().requestError(e.message);
                    }

                    @Override
                    protected void onHandleSuccess(Long id) {
                        if (isViewAttached())
                            getMvpView().success(id);
                    }
                });
    }

    /**
     * The answer is carried by success or failure rather than by a value: a normal reply becomes
     * checkExist(false) and an error with code 501 becomes checkExist(true).
     */
    public void checkReleaseCarPoole(CarPooleBean carPoolBean) {
        ServerApiWrapper.getInstance().checkReleaseCarPoole(carPoolBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached())
                            if (e.code == 501) {
                                getMvpView().checkExist(true);
                            } else {
                                getMvpView().requestError(e.message);
                            }
                    }

                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (isViewAttached())
                            getMvpView().checkExist(false);
                    }
                });
    }

    /**
     * Uploads the file with a fixed second argument of 4 and hands only the returned image URL to
     * the view.
     */
    public void uploadCarPooleImg(File file) {
        ServerApiWrapper.getInstance().uploadFile(file, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UploadImageBean>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<UploadImageBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached())
                            getMvpView().requestError(e.message);
                    }

                    @Override
                    protected void onHandleSuccess(UploadImageBean bean) {
                        if (isViewAttached())
                            getMvpView().uploadImageSuccess(bean.getImgUrl());

                    }
                });
    }
}
