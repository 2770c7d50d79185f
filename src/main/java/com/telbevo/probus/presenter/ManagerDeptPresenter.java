/*
 * Fetches the list of management departments as tree beans and passes the whole list to the view;
 * errors arrive as a message string. The request runs on the io scheduler, results come back on
 * the main thread, and the subscription ends with the activity's DESTROY event.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ManagerDeptTreeBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ManagerDeptPresenter extends BaseMvpActivityPresenter<IManagerDeptView> {

    public ManagerDeptPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取管理部门
     */
    public void getManagers() {
        // No arguments are sent, and the presenter keeps nothing between calls.
        ServerApiWrapper.getInstance()
                .getManagers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ManagerDeptTreeBean>>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(List<ManagerDeptTreeBean> managerDeptTreeBeans) {
                        // No filtering, sorting or null check is applied here; the view receives
                        // the list exactly as the observer does.
                        if (isViewAttached()) {
                            getMvpView().resultData(managerDeptTreeBeans);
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
