/*
 * Loads the city list and switches the current city for an ICityView. Switching chains two server
 * calls, the city change and then setPushId with the registration id, and the view hears of
 * success only after both finish. Requests run on the IO scheduler, callbacks on the main thread,
 * and subscriptions end at activity DESTROY.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.CityBean;
import com.telbevo.probus.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CityPresenter extends BaseMvpActivityPresenter<ICityView> {
    public CityPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The list from getAreas is handed to showCityData unchanged.
     */
    public void loadCityData() {
        ServerApiWrapper.getInstance().getAreas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<CityBean>>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<CityBean>>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(List<CityBean> cityBeans) {
                        if(isViewAttached())
                            getMvpView().showCityData(cityBeans);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if(isViewAttached())
                            getMvpView().requestError(e.message);
                    }
                });
    }

    public void changeCity(Long areaId, String registrationId) {
        ServerApiWrapper.getInstance().changeCity(areaId)
                .flatMap(o -> {
                    // The new areaId is saved locally as soon as the city change succeeds and
                    // before setPushId is sent, so a failure in setPushId still leaves the new
                    // areaId stored while the view is shown an error.
                    SpUtils.put("areaId", areaId);
                    return ServerApiWrapper.getInstance().setPushId(registrationId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        if(isViewAttached()){
                            // Reached only when both chained requests succeed.
                            getMvpView().changeCitySuccess();
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        // An error from either chained request ends up here with its message.
                        if(isViewAttached())
                            getMvpView().requestError(e.message);
                    }
                });
    }
}
