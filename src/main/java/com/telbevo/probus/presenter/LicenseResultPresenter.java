/*
 * Loads the driver's qualification record for a given type and passes the LicenseBean to the view;
 * failures reach the view as a message string. Like the other presenters, it fetches on the io
 * scheduler, delivers on the main thread and stops delivering once the activity is destroyed.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.LicenseBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LicenseResultPresenter extends BaseMvpActivityPresenter<ILicenseResultView> {

    public LicenseResultPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取司机资质
     */
    public void getDriverLicense(int type) {
        // The type argument is forwarded unchanged to getDriverLicense. The presenter keeps no
        // state between calls, so repeated calls simply issue repeated requests.
        ServerApiWrapper.getInstance()
                .getDriverLicense(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<LicenseBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(LicenseBean licenseBean) {
                        if (isViewAttached()) {
                            getMvpView().loadLicenseInfo(licenseBean);
                        }
                    }
                });
    }
}
