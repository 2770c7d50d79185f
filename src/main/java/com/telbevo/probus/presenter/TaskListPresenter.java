/*
 * Loads paged task lists for a fragment view and sends a confirm value for a single task,
 * reporting results and error messages back to that view. Both requests subscribe on the io
 * scheduler, deliver on the main thread, and are disposed by RxLifecycle when the fragment reaches
 * DESTROY. Callbacks do nothing once the view has detached.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.TaskBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskListPresenter extends BaseMvpFragmentPresenter<ITaskListView> {
    public TaskListPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * page and type go to the server. more stays local and is handed back with the response, so
     * the view gets the caller's own value.
     */
    public void getPageTask(int page, int type, boolean more) {
        ServerApiWrapper.getInstance().getPageTask(page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<ListResponse<TaskBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<TaskBean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(ListResponse<TaskBean> response) {
                        if (isViewAttached()) {
                            getMvpView().resultData(response, more);
                        }
                    }
                });
    }

    /**
     * Only taskId and confirm reach the server, and the Integer it returns is ignored. The
     * observer captures position and returns it to confirmSuccess, so confirming the item at index
     * 4 ends in confirmSuccess(4).
     */
    public void confirmTask(long taskId, int confirm, int position) {
        ServerApiWrapper.getInstance().confirmTask(taskId, confirm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Integer integer) {
                        if (isViewAttached()) {
                            getMvpView().confirmSuccess(position);
                        }
                    }
                });
    }
}
