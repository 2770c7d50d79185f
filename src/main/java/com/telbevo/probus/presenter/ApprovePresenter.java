/*
 * Sends a reviewer's approve decision for an order to the server and reports the outcome to an
 * IApproveView. The request runs on the IO scheduler, its result is handled on the Android main
 * thread, and the subscription is cut when the activity reaches DESTROY.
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

public class ApprovePresenter extends BaseMvpActivityPresenter<IApproveView> {
    public ApprovePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The Integer the server returns is ignored; the view is only told that approval succeeded.
     */
    public void doApprove(long orderId, int status, String remark) {
        ServerApiWrapper.getInstance()
                .reviewerApprove(orderId, status, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Integer integer) {
                        // Callbacks can arrive after the view has detached, so each one checks
                        // before calling it.
                        if (isViewAttached())
                            getMvpView().approveSuccess();
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached())
                            getMvpView().requestError(e.message);
                    }
                });
    }
}
