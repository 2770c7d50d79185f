/*
 * Loads paged vehicle-use records for a fragment view, passing through the plate, user, time range
 * and type arguments, and hands each page or an error message to the view. The request runs on the
 * io scheduler, results are delivered on the main thread, and RxLifecycle disposes it when the
 * fragment reaches DESTROY.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.UseCarBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UseCarListPresenter extends BaseMvpFragmentPresenter<IUseCarListView> {
    public UseCarListPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * Every search argument, including the boxed Long startTime and endTime, which may be null, is
     * forwarded as given. more never reaches the server and is returned with the page to
     * resultData.
     */
    public void getPageUseCar(int page, String carPlate, String recUser, Long startTime, Long endTime, int type, boolean more) {
        ServerApiWrapper.getInstance().getPageUseCar(page, carPlate, recUser, startTime, endTime, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<ListResponse<UseCarBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<UseCarBean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(ListResponse<UseCarBean> response) {
                        if (isViewAttached()) {
                            getMvpView().resultData(response, more);
                        }
                    }
                });
    }
}
