/*
 * Fetches the details of one leave record by id and hands the parsed bean to the view, or passes
 * the error message on when the request fails. The request runs on the io scheduler, callbacks
 * return on the main thread, and the subscription is disposed when the activity is destroyed.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.LeaveDetailBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeaveDetailPresenter extends BaseMvpActivityPresenter<ILeaveDetailView> {

    public LeaveDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 请假详情
     */
    public void getLeaveDetail(long id) {
        // The id is passed straight through. No local cache is read or written here.
        ServerApiWrapper.getInstance()
                .getLeaveDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<LeaveDetailBean>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(LeaveDetailBean leaveDetailBean) {
                        // Both callbacks check isViewAttached first, so a response that arrives
                        // after the view detaches is dropped without effect.
                        if (isViewAttached()) {
                            getMvpView().getLeaveDetail(leaveDetailBean);
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }
                });
    }
}
