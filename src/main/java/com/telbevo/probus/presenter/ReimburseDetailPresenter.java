/*
 * Loads one reimbursement record by its long id for an activity-hosted view and hands the detail
 * bean to IReimburseDetailView. The request runs on the io scheduler, answers on the main thread,
 * and ends when the activity emits DESTROY. The result reaches the view only while it is attached.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ReimbursementDetailBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReimburseDetailPresenter extends BaseMvpActivityPresenter<IReimburseDetailView> {
    public ReimburseDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    public void getReimburseDetail(long id){

        // The view's getReimburseDetail acts as the success callback and receives the fetched
        // ReimbursementDetailBean. Failures go to requestError instead.
        ServerApiWrapper.getInstance().getReimburseDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<ReimbursementDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ReimbursementDetailBean>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(ReimbursementDetailBean bean) {
                        if (isViewAttached()) {
                            getMvpView().getReimburseDetail(bean);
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
