/*
 * Fetches the current locations of cars from the server and hands the list to an ICarMonitorView.
 * The request runs on the IO scheduler, callbacks run on the main thread, and the subscription is
 * dropped when the activity reaches DESTROY.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.CarLocationBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CarMonitorPresenter extends BaseMvpActivityPresenter<ICarMonitorView> {
    public CarMonitorPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Each call starts a new request; the list is passed to loadCarsLocationData exactly as
     * received, with no filtering or sorting here.
     */
    public void getCarsLocation(){
        ServerApiWrapper.getInstance().getCarsLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<CarLocationBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<CarLocationBean>>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(List<CarLocationBean> carLocationBeans) {
                        if(isViewAttached())
                            getMvpView().loadCarsLocationData(carLocationBeans);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        // On failure only the error message reaches the view, and only while it is
                        // still attached.
                        if(isViewAttached())
                            getMvpView().requestError(e.message);
                    }
                });
    }

}
