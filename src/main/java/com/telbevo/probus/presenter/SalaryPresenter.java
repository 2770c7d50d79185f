/*
 * Fetches salary records for an activity view in three ways: the latest record, every record
 * returned for a year, and the record for a given year and month. Each call runs on the io
 * scheduler, posts results on the main thread, and is disposed by RxLifecycle when the activity
 * reaches DESTROY. Every callback returns early when the view is detached. Single records, whether
 * from getLastSalary or the first entry of getSalaries, go to loadSalary, while the year list goes
 * to loadSalaries.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.SalaryBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SalaryPresenter extends BaseMvpActivityPresenter<ISalaryView> {
    public SalaryPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Unlike the other two calls, the server yields one SalaryBean directly, and it is passed to
     * loadSalary as is.
     */
    public void getLastSalary() {
        ServerApiWrapper.getInstance().getLastSalary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SalaryBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<SalaryBean>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(SalaryBean bean) {
                        if (isViewAttached()) {
                            getMvpView().loadSalary(bean);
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
     * Reuses the endpoint behind getSalaries with an empty month argument and hands the whole
     * returned list, unfiltered, to loadSalaries.
     */
    public void getYearSalaries(String year) {
        ServerApiWrapper.getInstance().getSalaries(year, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<SalaryBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<SalaryBean>>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(List<SalaryBean> list) {
                        if (isViewAttached()) {
                            getMvpView().loadSalaries(list);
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
     * Shares the endpoint with getYearSalaries but reduces the returned list to a single record
     * for loadSalary.
     */
    public void getSalaries(String year, String month) {
        ServerApiWrapper.getInstance().getSalaries(year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<SalaryBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<SalaryBean>>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(List<SalaryBean> list) {
                        if (isViewAttached()) {
                            // A null or empty list becomes loadSalary(null), so the view still
                            // gets a callback. Otherwise only the first element is used: a list of
                            // three records shows index 0 and ignores the other two.
                            if (list == null || list.size() == 0) {
                                getMvpView().loadSalary(null);
                            } else {
                                getMvpView().loadSalary(list.get(0));
                            }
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
