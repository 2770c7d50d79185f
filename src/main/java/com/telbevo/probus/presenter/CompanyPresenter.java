/*
 * Fetches a DriverBean from getValidCompany and attaches the driver to a company and department,
 * reporting to an ICompanyView. The two calls are independent; each runs its request on the IO
 * scheduler, delivers on the main thread, stops at activity DESTROY and reaches the view only
 * while attached.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.DriverBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompanyPresenter extends BaseMvpActivityPresenter<ICompanyView> {
    public CompanyPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The returned DriverBean is passed to showData unchanged.
     */
    public void getValidCompany(){
        ServerApiWrapper.getInstance().getValidCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DriverBean>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<DriverBean>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(DriverBean driverBean) {
                        if(isViewAttached())
                            getMvpView().showData(driverBean);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if(isViewAttached())
                            getMvpView().requestError(e.message);
                    }
                });
    }

    /**
     * The server's Boolean is forwarded to attachResult, so a false reply still arrives through
     * the success callback rather than as an error; only failed requests go to requestError.
     */
    public void attachCompany(Long companyId, Long departmentId) {
        ServerApiWrapper.getInstance().attachCompany(companyId, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Boolean aBoolean) {
                        if(isViewAttached())
                            getMvpView().attachResult(aBoolean);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if(isViewAttached())
                            getMvpView().requestError(e.message);
                    }
                });
    }
}
