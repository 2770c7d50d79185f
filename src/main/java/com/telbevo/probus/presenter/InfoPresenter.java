/*
 * Updates single fields of the driver profile on the server and, on success, copies the change
 * into the locally cached driver bean before telling the view. Each method builds one RxJava
 * chain: the request runs on the io scheduler, results come back on the Android main thread, and
 * the subscription is bound to the activity's DESTROY event, so no callback fires after the
 * activity is gone. Every update goes through updateDriverInfo with one field set and null passed
 * for the other three. The avatar path first uploads the image file, then chains the profile
 * update onto the returned URL.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.base.BaseMvpActivityPresenter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class InfoPresenter extends BaseMvpActivityPresenter<IInfoView> {

    /**
     * The lifecycle provider is handed to the base class and read back through getProvider() to
     * bind each request to the activity lifecycle.
     */
    public InfoPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 修改姓名
     */
    public void updateRealName(String realName) {
        // The four updateDriverInfo arguments are positional: name, birthday, gender and image
        // URL. Only the first is set here.
        ServerApiWrapper.getInstance()
                .updateDriverInfo(realName, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // The local cache and the view are touched only while a view is attached.
                        // If it has detached, the server change stands but the cached bean keeps
                        // the old name.
                        if (isViewAttached()) {
                            // Read-modify-write of the cached bean: it is loaded, one field is
                            // replaced, and it is saved back under the "driver" key, so the other
                            // cached fields are kept.
                            DriverBean driverBean = SpUtils.getDriver();
                            driverBean.realName = realName;
                            SpUtils.putBean("driver", driverBean);
                            getMvpView().updateSuccess(driverBean);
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

    /**
     * 修改生日
     */
    public void updateBirthday(long birthday) {
        // Same flow as updateRealName, with the birthday value in the second position.
        ServerApiWrapper.getInstance()
                .updateDriverInfo(null, birthday, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (isViewAttached()) {
                            DriverBean driverBean = SpUtils.getDriver();
                            driverBean.birthday = birthday;
                            SpUtils.putBean("driver", driverBean);
                            getMvpView().updateSuccess(driverBean);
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

    /**
     * 修改性别
     */
    public void updateGender(int gender) {
        // Gender goes in the third position. The int captured here is what gets written to the
        // cached bean on success.
        ServerApiWrapper.getInstance()
                .updateDriverInfo(null, null, gender, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (isViewAttached()) {
                            DriverBean driverBean = SpUtils.getDriver();
                            driverBean.gender = gender;
                            SpUtils.putBean("driver", driverBean);
                            getMvpView().updateSuccess(driverBean);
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

    /**
     * 修改头像
     */
    public void updateAvatar(File file) {
        // Uploads with type code 1, then uses flatMap so the profile update starts only after the
        // upload emits its result. A failure in either step ends in onError once.
        ServerApiWrapper.getInstance()
                .uploadFile(file, 1)
                .flatMap(uploadImageBean -> {
                    // The URL is stored under "cacheHeadUrl" because the observer below receives
                    // only the update call's result, not the upload bean, so it has to read the
                    // URL back from preferences.
                    SpUtils.put("cacheHeadUrl", uploadImageBean.getImgUrl());
                    return ServerApiWrapper.getInstance().updateDriverInfo(null, null, null, uploadImageBean.getImgUrl());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (isViewAttached()) {
                            DriverBean driverBean = SpUtils.getDriver();
                            // The URL comes from the value cached during the flatMap step. The
                            // view receives only this URL, not the whole bean.
                            driverBean.headPortrait = (String) SpUtils.get("cacheHeadUrl", "");
                            SpUtils.putBean("driver", driverBean);
                            getMvpView().uploadAvatarSuccess(driverBean.headPortrait);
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
