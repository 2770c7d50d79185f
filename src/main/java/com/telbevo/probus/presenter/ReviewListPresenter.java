/*
 * Loads paged lists of reimbursement and leave entries for a fragment view and hands each page, or
 * an error message, to that view. Both methods build the same RxJava chain. The request runs on
 * the io scheduler, results are delivered on the Android main thread, and RxLifecycle's
 * bindUntilEvent disposes the subscription when the fragment reaches DESTROY. Each callback checks
 * isViewAttached before touching the view, so a response that arrives after the view detaches is
 * dropped.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.ReviewListBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReviewListPresenter extends BaseMvpFragmentPresenter<IReviewListView> {
    public ReviewListPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * The more flag is never sent to the server. The anonymous observer captures it and forwards
     * it unchanged with the page, so the view gets back the same value the caller passed.
     */
    public void getReimburses(int page, int pageSize, boolean more) {
        ServerApiWrapper.getInstance().getReimburses(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<ReviewListBean>>(getViewContext(), false) {
                    @Override
                    protected void onHandleSuccess(ListResponse<ReviewListBean> response) {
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

    /**
     * Same chain and callbacks as getReimburses; only the endpoint differs, so both feed the
     * view's resultData and requestError with the same ListResponse<ReviewListBean> shape.
     */
    public void getLeaves(int page, int pageSize, boolean more) {
        ServerApiWrapper.getInstance().getLeaves(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<ReviewListBean>>(getViewContext(), false) {
                    @Override
                    protected void onHandleSuccess(ListResponse<ReviewListBean> response) {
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
