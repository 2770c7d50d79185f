/*
 * Submits driver's licence and vehicle licence data and uploads the licence photos, reporting each
 * outcome to the view. The two submit methods send form fields and both end in the same
 * submitSuccess callback. The two upload methods send a file with different type codes and return
 * the stored image URL through uploadSuccess. The presenter keeps no URLs or other state, so any
 * later use of the returned URLs is up to the view. All chains fetch on the io scheduler, deliver
 * on the main thread and end with the activity's DESTROY event.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.UploadImageBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LicenseSubmitPresenter extends BaseMvpActivityPresenter<ILicenseSubmitView> {

    public LicenseSubmitPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 提交驾驶证
     */
    public void updateDriverLicense(String cardNo, String fullName, int gender, Long validPeriodAt) {
        // validPeriodAt is a boxed Long and may be null here, unlike the primitive gender.
        ServerApiWrapper.getInstance()
                .updateDriverLicense(cardNo, fullName, gender, validPeriodAt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object o) {
                        // Both submit methods call the same submitSuccess with no argument, so the
                        // callback alone does not say which licence was accepted.
                        if (isViewAttached()) {
                            getMvpView().submitSuccess();
                        }
                    }
                });
    }

    /**
     * 提交行驶证
     */
    public void updateVehicleLicense(String cardNo, String model, String vehicleOwner) {
        ServerApiWrapper.getInstance()
                .updateVehicleLicense(cardNo, model, vehicleOwner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (isViewAttached()) {
                            getMvpView().submitSuccess();
                        }
                    }
                });
    }

    /**
     * 行驶证证件上传
     */
    public void uploadVehicleFile(File file, boolean isPositive) {
        // Type code 2 is passed for this upload and 3 for the driver's licence upload; otherwise
        // the two methods are identical.
        ServerApiWrapper.getInstance()
                .uploadFile(file, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<UploadImageBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(UploadImageBean uploadImageBean) {
                        if (isViewAttached()) {
                            // isPositive is not sent to the server. It is captured by the observer
                            // and echoed back with the URL, so the view can match the result to
                            // the request that started it.
                            getMvpView().uploadSuccess(uploadImageBean.getImgUrl(), isPositive);
                        }
                    }
                });
    }

    /**
     * 驾驶证证件上传
     */
    public void uploadDriverFile(File file, boolean isPositive) {
        // Same flow as uploadVehicleFile, differing only in the type code passed to uploadFile.
        ServerApiWrapper.getInstance()
                .uploadFile(file, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<UploadImageBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(UploadImageBean uploadImageBean) {
                        if (isViewAttached()) {
                            // If the view has detached before the upload returns, the URL is
                            // discarded and not kept anywhere.
                            getMvpView().uploadSuccess(uploadImageBean.getImgUrl(), isPositive);
                        }
                    }
                });
    }
}
