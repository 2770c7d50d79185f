/*
 * Submits a recruitment or procurement entry, and separately checks whether identical content was
 * already released, for an activity-hosted view. Each request runs on the io scheduler, answers on
 * the main thread, and ends when the activity emits DESTROY. Results reach
 * IRecruitmentJobReleaseView only while it is attached. The check and the release are separate
 * calls, and nothing here stops a caller from releasing without checking or from releasing after
 * checkExist(true).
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

public class RecruitmentJobReleasePresenter extends BaseMvpActivityPresenter<IRecruitmentJobReleaseView> {
    public RecruitmentJobReleasePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 发布或者编辑招聘或采购的内容
     *
     * @param recruitmentJobBean
     */
    public void releaseRecruitmentOrJob(RecruitmentJobBean recruitmentJobBean) {
        // The server returns a Long key for the released or edited entry, and success passes that
        // key to the view.
        ServerApiWrapper.getInstance().releaseRecruitmentOrJob(recruitmentJobBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Long>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Long recruitmentJobId) {
                        if (isViewAttached()) {
                            getMvpView().success(recruitmentJobId);
                        }
                    }
                });
    }

    /**
     * 判断招聘或采购该内容是否重复发布
     *
     * @param recruitmentJobBean
     */
    public void checkReleaseRecruitmentOrJob(RecruitmentJobBean recruitmentJobBean) {
        // Both outcomes of the duplicate check reach the view through checkExist: false on success
        // and true on error code 501. A duplicate therefore arrives as an API error rather than as
        // a reply value.
        ServerApiWrapper.getInstance().checkReleaseRecruitmentOrJob(recruitmentJobBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            // 501: the same content has already been released
                            if (e.code == 501) {
                                getMvpView().checkExist(true);
                            } else {
                                // Any code other than 501 is treated as a real error and shown
                                // with its message, rather than being read as "not existing".
                                getMvpView().requestError(e.message);
                            }
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object bean) {
                        if (isViewAttached()) {
                            getMvpView().checkExist(false);
                        }
                    }
                });
    }
}
