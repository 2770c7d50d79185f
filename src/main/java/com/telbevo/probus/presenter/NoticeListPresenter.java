/*
 * Loads a page of notices and deletes single notices for a fragment-hosted view, with each call
 * sending one request through ServerApiWrapper. Both methods run the request on the RxJava io
 * scheduler and deliver the result on the Android main thread. Each stream stops when the fragment
 * emits DESTROY. Results and error messages reach INoticeListView only while isViewAttached() is
 * true, so a reply that arrives after the view detaches is dropped.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.NoticeBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeListPresenter extends BaseMvpFragmentPresenter<INoticeListView> {
    public NoticeListPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * page and pageSize go to the server. more is not sent; it is captured and handed back
     * unchanged with the response, so the view gets the flag that belongs to the request that
     * produced this reply.
     */
    public void getNotices(int page, int pageSize, boolean more) {
        ServerApiWrapper.getInstance().getNotices(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<ListResponse<NoticeBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ListResponse<NoticeBean>>(getViewContext(), false) {
                    @Override
                    protected void onHandleSuccess(ListResponse<NoticeBean> response) {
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
     * pos is not sent to the server. It is captured and returned through deleteSuccess, and the
     * server's reply body is ignored.
     */
    public void deleteNotice(long id, final int pos) {
        ServerApiWrapper.getInstance().deleteNotice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object noticeBean) {
                        if (isViewAttached()) {
                            getMvpView().deleteSuccess(pos);
                        }
                    }
                });

    }
}
