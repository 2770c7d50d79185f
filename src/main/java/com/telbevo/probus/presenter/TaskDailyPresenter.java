/*
 * Supplies a fragment's daily task screen through three independent requests: the detail of one
 * schedule by id, the task list for a date, and a yes/no answer to whether any planned task
 * exists. All three use the same chain: io-thread subscription, main-thread delivery, and disposal
 * at fragment DESTROY through RxLifecycle. Each callback skips the view once it is detached.
 * Errors from every call arrive at the single requestError method, so the view receives only the
 * message, not which request produced it.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TaskDailyPresenter extends BaseMvpFragmentPresenter<ITaskDailyView> {
    public TaskDailyPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * The TaskBean from the server is forwarded unchanged to resultSchedule.
     */
    public void getScheduleDetail(long id) {
        ServerApiWrapper.getInstance().getScheduleDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<TaskBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<TaskBean>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(TaskBean taskBean) {
                        if (isViewAttached()) {
                            getMvpView().resultSchedule(taskBean);
                        }
                    }
                });
    }

    /**
     * The date string is passed to the server as given; no parsing or format check happens here.
     */
    public void getDailyTask(String date) {
        ServerApiWrapper.getInstance().getDailyTask(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<TaskDailyBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<TaskDailyBean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<TaskDailyBean> result) {
                        if (isViewAttached()) {
                            getMvpView().resultData(result);
                        }
                    }
                });
    }

    /**
     * Asks for page 1 with type 0 from the same paged task endpoint that TaskListPresenter uses,
     * but reduces the page to a boolean instead of showing it.
     */
    public void getPlanTask() {
        ServerApiWrapper.getInstance().getPageTask(1, 0)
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
                            // True only when a response exists and its list has entries. Three
                            // tasks on page 1 give true; an empty list or a null response gives
                            // false.
                            getMvpView().resultPlanTask(response != null && response.list.size() > 0);
                        }
                    }
                });
    }
}
