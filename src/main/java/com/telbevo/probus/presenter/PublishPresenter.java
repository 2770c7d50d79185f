/*
 * Publishes notices, leave requests and reimbursement claims, and uploads several images in one
 * request, for a fragment-hosted view. The three publish methods differ only in the wrapper call
 * they make. Each reports through the same publishSuccess callback and ignores the server's reply
 * body, so the view must track which kind it submitted. Every request runs on the io scheduler,
 * answers on the main thread, stops when the fragment emits DESTROY, and reaches IPublishView only
 * while it is attached. Failures from any method share requestError.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpFragmentPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.LeaveSubmitBean;
import com.telbevo.probus.bean.ReimburseSubmitBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PublishPresenter extends BaseMvpFragmentPresenter<IPublishView> {
    public PublishPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * title and content pass through unchanged. No empty-field check is made here, so any such
     * check must happen before this call.
     */
    public void publishNotice(String title, String content) {
        ServerApiWrapper.getInstance().publishNotice(title, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object s) {
                        if (isViewAttached()) {
                            getMvpView().publishSuccess();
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
     * The whole LeaveSubmitBean goes to the wrapper as the caller built it, and this method reads
     * none of its fields.
     */
    public void publishLeave(LeaveSubmitBean submit) {
        ServerApiWrapper.getInstance().publishLeave(submit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object s) {
                        if (isViewAttached()) {
                            getMvpView().publishSuccess();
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
     * This follows the same flow as publishLeave, using a ReimburseSubmitBean. At the view, its
     * success cannot be told apart from a notice or leave success.
     */
    public void publishReimburse(ReimburseSubmitBean submit) {
        ServerApiWrapper.getInstance().publishReimburse(submit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object s) {
                        if (isViewAttached()) {
                            getMvpView().publishSuccess();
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

    public void uploadReviewImages(List<String> paths) {
        // All paths go in a single request with the fixed argument 7, and the returned list is
        // passed on whole. A failed request produces one requestError for the entire batch, not
        // one per path.
        ServerApiWrapper.getInstance().uploadMultipleTypeFile(paths, 7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<UploadImageBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<UploadImageBean>>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<UploadImageBean> images) {
                        if (isViewAttached()) {
                            getMvpView().uploadImagesSuccess(images);
                        }
                    }
                });

    }
}
