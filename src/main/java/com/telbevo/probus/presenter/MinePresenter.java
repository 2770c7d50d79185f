/*
 * Loads the current driver's profile for a fragment, caches it under the "driver" key and hands it
 * to the view. Unlike the activity presenters, it binds to FragmentEvent.DESTROY, so the request
 * is dropped when the fragment is destroyed. It also passes false instead of true as the
 * BaseObserver flag.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BaseMvpFragmentPresenter<IMineView> {

    public MinePresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * 获取个人信息
     */
    public void getDriverInfo() {
        ServerApiWrapper.getInstance()
                .getDriverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<DriverBean>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(DriverBean driverBean) {
                        if (isViewAttached()) {
                            // The cache is refreshed before the view is updated, and only while
                            // the view is attached. The login and profile-edit presenters write
                            // the same "driver" key.
                            SpUtils.putBean("driver", driverBean);
                            getMvpView().loadDriverInfo(driverBean);
                        }
                    }
                });
    }
}
