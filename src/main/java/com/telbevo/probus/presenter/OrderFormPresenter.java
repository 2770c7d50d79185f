/*
 * Reads a vehicle's accumulated kilometers, uploads a dashboard image and submits an order form,
 * for an activity-hosted view. The three methods are independent requests, and the presenter keeps
 * no state between them. uploadOrderForm takes the kilometer and the paths string as arguments, so
 * the caller must pass along any reading or image URL it obtained earlier. Every request runs on
 * the io scheduler, answers on the main thread, and ends when the activity emits DESTROY. Results
 * reach IOrderFormView only while it is attached.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.FormResultBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class OrderFormPresenter extends BaseMvpActivityPresenter<IOrderFormView> {
    public OrderFormPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取当前车辆的累计里程
     *
     * @param carId
     */
    public void getCarCurrentKilometer(long carId) {
        // The Integer from the server is forwarded as-is to currentKilometer, with no range or
        // null check here.
        ServerApiWrapper.getInstance().getCarCurrentKilometer(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Integer kilometer) {
                        if (isViewAttached()) {
                            getMvpView().currentKilometer(kilometer);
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
     * kilometer is a boxed Integer and paths a single String, and both pass unchanged to the
     * wrapper. formType is captured so that sendSuccess can tell the view which form type the
     * returned FormResultBean belongs to.
     */
    public void uploadOrderForm(long orderId, long carId, Integer kilometer, String paths, final int formType, int carStatus) {
        ServerApiWrapper.getInstance().uploadOrderForm(orderId, carId, kilometer, paths, formType, carStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<FormResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<FormResultBean>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(FormResultBean bean) {
                        if (isViewAttached()) {
                            getMvpView().sendSuccess(formType, bean);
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
     * 上传仪表盘图片
     *
     * @param file
     */
    public void uploadDashboardImg(File file) {
        // Every dashboard image is sent with the fixed argument 4. Only the image URL from the
        // returned UploadImageBean reaches the view, and the rest of the bean is unused.
        ServerApiWrapper.getInstance().uploadFile(file, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<UploadImageBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<UploadImageBean>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(UploadImageBean bean) {
                        if (isViewAttached()) {
                            getMvpView().uploadImageSuccess(bean.getImgUrl());
                        }
                    }
                });
    }
}
