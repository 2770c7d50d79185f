/*
 * Requests one page of carpool records matching date, city, status and owner filters and passes it
 * to an ICarPooleListView. Unlike the activity presenters it is bound to a fragment's lifecycle,
 * so the request is dropped when the fragment reaches DESTROY.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.ListResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarPooleListPresenter extends BaseMvpFragmentPresenter<ICarPooleListView> {
    public CarPooleListPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * Filters, page and pageSize are forwarded unchanged. isloadMore is not sent to the server;
     * the observer captures it and hands it back with the page, so the view knows which kind of
     * request the page answers.
     */
    public void getPageCarPoole(int page, String startDate, String endDate, Long startCityId, Long destCityId, Integer status, Integer isOwner, int pageSize, boolean isloadMore) {
        ServerApiWrapper.getInstance().getPageCarPoole(page, startDate, endDate, startCityId, destCityId, status, isOwner, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ListResponse<CarPooleBean>>getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<CarPooleBean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached())
                            getMvpView().requestError(e.message);
                    }

                    @Override
                    protected void onHandleSuccess(ListResponse<CarPooleBean> listResponse) {
                        if (isViewAttached())
                            getMvpView().resultData(listResponse, isloadMore);
                    }
                });
    }
}
