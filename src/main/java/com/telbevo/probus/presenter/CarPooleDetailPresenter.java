/*
 * Loads one carpool record by id and changes a record's status, passing results to an
 * ICarPooleDetailView. Both calls share one pattern: the server request runs on the IO scheduler,
 * callbacks run on the main thread, the subscription ends when the activity reaches DESTROY, and
 * the view is touched only while attached. The two methods are independent, and neither triggers
 * the other.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.CarPooleBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarPooleDetailPresenter extends BaseMvpActivityPresenter<ICarPooleDetailView> {
    public CarPooleDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The server's reply body is ignored; success reports back the status that was requested, so
     * the view learns the new status from its own argument rather than from the server.
     */
    public void updateCarPooleStatus(long poolId, int status) {
        ServerApiWrapper.getInstance().updateCarPooleStatus(poolId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached())
                            getMvpView().requestError(e.message);
                    }

                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (isViewAttached())
                            getMvpView().updateSuccess(status);
                    }
                });
    }

    /**
     * The id is forwarded unchanged; the loaded record goes to resultDetail and any failure
     * message goes to requestError.
     */
    public void getCarPooleById(Long poolId) {
        ServerApiWrapper.getInstance().getCarPooleById(poolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CarPooleBean>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<CarPooleBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if(isViewAttached())
                            getMvpView().requestError(e.message);
                    }

                    @Override
                    protected void onHandleSuccess(CarPooleBean carPooleBean) {
                        if(isViewAttached())
                            getMvpView().resultDetail(carPooleBean);
                    }
                });
    }
}
