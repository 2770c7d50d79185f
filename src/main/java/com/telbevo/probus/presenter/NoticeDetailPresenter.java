/*
 * Deletes a single notice by id and tells the view when the server confirms it, or passes on the
 * error message. The call runs on the io scheduler, reports on the main thread and is disposed on
 * the activity's DESTROY event.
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

public class NoticeDetailPresenter extends BaseMvpActivityPresenter<INoticeDetailView> {

    public NoticeDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 删除消息
     */
    public void deleteNotice(long id) {
        // The id is forwarded unchanged, so repeated calls send repeated delete requests.
        ServerApiWrapper.getInstance()
                .deleteNotice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // The success result itself is ignored: deleteSuccess carries no data, and
                        // nothing local is removed here.
                        if (isViewAttached()) {
                            getMvpView().deleteSuccess();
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
