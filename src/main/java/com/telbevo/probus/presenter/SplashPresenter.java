/*
 * Fetches the driver's profile for an activity view, stores it through SpUtils under the key
 * "driver", and then passes it to the view; failures reach the view as a message. The request runs
 * on the io scheduler, results arrive on the main thread, and RxLifecycle disposes the
 * subscription when the activity reaches DESTROY.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashPresenter extends BaseMvpActivityPresenter<ISplashView> {

    public SplashPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    public void getDriverInfo() {
        ServerApiWrapper.getInstance().getDriverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<DriverBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<DriverBean>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(DriverBean driverBean) {
                        if (isViewAttached()) {
                            // The bean is stored before loadDriverInfo is called, and only while
                            // the view is attached. A response that arrives after detach is
                            // neither stored nor shown.
                            SpUtils.putBean("driver", driverBean);
                            getMvpView().loadDriverInfo(driverBean);
                        }
                    }
                });
    }
}
