/*
 * Reads one recruitment or procurement entry by its key and changes its status, for an
 * activity-hosted view. Both requests run on the io scheduler, answer on the main thread, and end
 * when the activity emits DESTROY. They call IRecruitmentJobDetailView only while it is attached,
 * and errors from either call go to requestError. The presenter holds no copy of the entry and
 * does not refetch it after a status change, so any refresh is up to the caller.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecruitmentJobDetailPresenter extends BaseMvpActivityPresenter<IRecruitmentJobDetailView> {
    public RecruitmentJobDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 更新招聘或采购状态
     *
     * @param id
     * @param status
     */
    public void updateRecruitmentJobStatus(Long id, final int status) {
        // id is a boxed Long passed unchanged. The reply body is ignored, and updateSuccess
        // receives the status the caller asked for, not one read back from the server.
        ServerApiWrapper.getInstance().updateRecruitmentOrJobStatus(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object bean) {
                        if (isViewAttached()) {
                            getMvpView().updateSuccess(status);
                        }
                    }
                });
    }

    /**
     * 根据主键获取招聘或采购详情
     *
     * @param id
     */
    public void getRecruitmentJobById(Long id) {
        // Unlike the status update, here the reply body is the payload: the RecruitmentJobBean
        // goes unchanged to resultDetail.
        ServerApiWrapper.getInstance().getRecruitmentOrJobById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<RecruitmentJobBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RecruitmentJobBean>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(RecruitmentJobBean bean) {
                        if (isViewAttached()) {
                            getMvpView().resultDetail(bean);
                        }
                    }
                });
    }
}
