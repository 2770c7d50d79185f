/*
 * Drives the login screen: requesting an SMS code, running the resend countdown, logging in as
 * driver or manager, and registering a push id. A successful code request starts the 59-tick
 * countdown. Both login methods save the returned token, then fetch and cache the driver profile.
 * When that profile has a non-null areaId, the view is asked for a push id instead of being told
 * login finished, and setPushId then ends in the same loginSuccess. All chains are bound to the
 * activity's DESTROY event.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BaseMvpActivityPresenter<ILoginView> {

    public LoginPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取短信验证码
     */
    public void getSmsCode(String phone) {
        // The SMS request always passes the fixed value 1 as its second argument.
        ServerApiWrapper.getInstance()
                .getSmsCode(phone, 1)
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
                            // The countdown starts only after the server accepts the request, and
                            // before the view is told the message was sent.
                            getIdentify();
                            getMvpView().sendMessageSuccess();
                        }
                    }
                });
    }

    /**
     * 验证码倒计时
     */
    public void getIdentify() {
        // interval with a one-second period emits 0, 1, 2 and so on, on the main thread, the first
        // after one second. take(59) stops after the value 58 and then completes.
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(59)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(Long number) {
                        // Converts the tick into seconds remaining: tick 0 shows "58", tick 30
                        // shows "28", and the last tick, 58, shows "0" just before onComplete
                        // fires.
                        getMvpView().countdownNext(String.valueOf(Math.abs((number - 58))));
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().toast("倒计时出现错误！");
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().countdownComplete();
                    }
                });
    }

    /**
     * 登录
     */
    public void attemptLogin(String phone, String authCode) {
        ServerApiWrapper.getInstance()
                .driverLogin(phone, authCode)
                .flatMap(tokenBean -> {
                    tokenBean.phone = phone;
                    SpUtils.savePhoneAndToken(tokenBean);
                    return ServerApiWrapper.getInstance().getDriverInfo();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<DriverBean>(getViewContext(), true) {
                    // A failure of either the login call or the follow-up info call lands here
                    // once, with its message.
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(DriverBean driverBean) {
                        if (isViewAttached()) {
                            // The fetched profile is cached under "driver" before the branch, so
                            // it is stored whether or not a push-id step follows.
                            SpUtils.putBean("driver", driverBean);
                            // A profile with areaId set goes to needSetPushId; with areaId null,
                            // login finishes at once through loginSuccess.
                            if (driverBean.areaId != null) {
                                getMvpView().needSetPushId();
                            } else {
                                getMvpView().loginSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * 管理者登录
     */
    public void attemptManagerLogin(String phone, String password) {
        // Same chain as attemptLogin, but it authenticates with a password through managerLogin.
        // The profile is still fetched with getDriverInfo and cached the same way.
        ServerApiWrapper.getInstance()
                .managerLogin(phone, password)
                .flatMap(tokenBean -> {
                    tokenBean.phone = phone;
                    SpUtils.savePhoneAndToken(tokenBean);
                    return ServerApiWrapper.getInstance().getDriverInfo();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<DriverBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        if (isViewAttached()) {
                            getMvpView().requestError(ex.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(DriverBean driverBean) {
                        if (isViewAttached()) {
                            SpUtils.putBean("driver", driverBean);
                            if (driverBean.areaId != null) {
                                getMvpView().needSetPushId();
                            } else {
                                getMvpView().loginSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * 设置推送id
     */
    public void setPushId(String pushId) {
        // Success here ends in loginSuccess, the same callback the login methods use when no push
        // id is needed.
        ServerApiWrapper.getInstance()
                .setPushId(pushId)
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
                            getMvpView().loginSuccess();
                        }
                    }
                });
    }
}
