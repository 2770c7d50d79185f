/*
 * Feeds the GPS history screen with two independent server queries: the list of all cars, and the
 * recorded locations of one car between a start and an end time. Both queries run on the IO
 * scheduler, report on the main thread and are disposed when the activity reaches DESTROY. Each
 * result list goes unchanged to the matching IGpsHistoryView callback. Any failure becomes
 * requestError with the exception message, and in both cases the view is called only while it is
 * attached.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.bean.LocationBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GpsHistoryPresenter extends BaseMvpActivityPresenter<IGpsHistoryView> {

    public GpsHistoryPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Takes no arguments, and the whole car list returned by the server is handed to loadCarData
     * as it is.
     */
    public void getCarData() {
        ServerApiWrapper.getInstance()
                .getAllCars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<CarLocationBean>>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(List<CarLocationBean> list) {
                        if (isViewAttached()) {
                            getMvpView().loadCarData(list);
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
     * The plate and both time bounds are forwarded unchanged, with no check here on null values or
     * on whether startTime comes before endTime, so the caller must supply a valid range.
     */
    public void getCarHistoryLocation(String plateNumber, Long startTime, Long endTime) {
        ServerApiWrapper.getInstance()
                .getCarHistoryLocation(plateNumber, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<LocationBean>>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(List<LocationBean> list) {
                        if (isViewAttached()) {
                            getMvpView().loadGpsHistory(list);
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
}
