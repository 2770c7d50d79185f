/*
 * Sends two order actions for an activity-hosted view: a departure validity check and a task
 * confirmation. Each request runs on the io scheduler, answers on the main thread, and is cut off
 * when the activity emits DESTROY. Replies reach IOrderDetailView only while it is attached.
 * Failures from both calls go to the same requestError callback, so that callback alone does not
 * tell the view which call failed.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter extends BaseMvpActivityPresenter<IOrderDetailView> {
    public OrderDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The Boolean from the server goes straight to departureValidResult, so whether departure is
     * valid is decided by the server, not here.
     */
    public void departureValid(long orderId, int type){
        ServerApiWrapper.getInstance().departureValid(orderId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Boolean valid) {
                        if (isViewAttached()) {
                            getMvpView().departureValidResult(valid);
                        }
                    }
                });
    }

    /**
     * The Integer the server returns is discarded. confirmSuccess carries no value, so it only
     * signals that the request finished without an API error.
     */
    public void confirmTask(long taskId, int type){
        ServerApiWrapper.getInstance().confirmTask(taskId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Integer result) {
                        if (isViewAttached()) {
                            getMvpView().confirmSuccess();
                        }
                    }
                });
    }

}
