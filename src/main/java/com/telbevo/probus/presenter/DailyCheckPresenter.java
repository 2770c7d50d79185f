/*
 * Loads one page of daily-check records for the list screen. The page request runs on the IO
 * scheduler, its result arrives on the main thread, and the stream is disposed at the activity's
 * DESTROY event. While the view is still attached, it gets either the raw ListResponse or
 * requestError with the failure message.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.ListResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DailyCheckPresenter extends BaseMvpActivityPresenter<IDailyCheckView> {


    public DailyCheckPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The more flag plays no part in the request. It is echoed back unchanged with the response,
     * so the view knows which kind of call produced the page. Unlike the other presenters, this
     * one builds its observer with false as the second argument.
     */
    public void loadData(int page, final boolean more) {
        ServerApiWrapper.getInstance()
                .getPageDailyCheck(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<DailyCheckBean>>(getViewContext(), false) {
                    @Override
                    protected void onHandleSuccess(ListResponse<DailyCheckBean> response) {
                        if (isViewAttached()) {
                            getMvpView().resultData(response, more);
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
