/*
 * Fetches one page of recruitment or procurement entries for a fragment-hosted list, filtered by
 * type, theme, creator name and status. The request runs on the io scheduler, answers on the main
 * thread, and stops when the fragment emits DESTROY. Results reach IRecruitmentJobListView only
 * while it is attached.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecruitmentJobListPresenter extends BaseMvpFragmentPresenter<IRecruitmentJobListView> {
    public RecruitmentJobListPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * 获取招聘或采购分页列表
     */
    public void getPageRecruitmentJob(Long type, int current, int size, String theme, String creatorName, int status, final boolean isMore) {
        // current and size select the page, and the four filters go to the server unchanged.
        // isMore is not sent; it is captured and returned with the ListResponse, so each reply
        // carries the flag of the call that produced it.
        ServerApiWrapper.getInstance().getPageRecruitmentOrJob(type, current, size, theme, creatorName, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<ListResponse<RecruitmentJobBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<RecruitmentJobBean>>(getViewContext(), false) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(ListResponse<RecruitmentJobBean> response) {
                        if (isViewAttached()) {
                            getMvpView().resultData(response, isMore);
                        }
                    }
                });
    }
}
