/*
 * Drives a phone-number change: checks the new number, requests an SMS code, runs a resend
 * countdown and finally submits the change. checkPhone starts the countdown itself once the code
 * request succeeds; changePhone is a separate call that updates the server and then the locally
 * cached driver record. Requests run on the IO scheduler, results arrive on the main thread, and
 * every subscription ends at activity DESTROY.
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

public class ChangePhonePresenter extends BaseMvpActivityPresenter<IChangePhoneView> {
    public ChangePhonePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The SMS request, with a fixed type argument of 3, is chained only when the check yields
     * false.
     */
    public void checkPhone(String phone){
        ServerApiWrapper.getInstance().checkPhone(phone)
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        //手机号已占用
                        return null;
                    } else {
                        return ServerApiWrapper.getInstance().getSmsCode(phone, 3);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // The countdown starts before the view is told the message was sent, and
                        // both happen only while attached.
                        if(isViewAttached()){
                            getIdentify();
                            getMvpView().sendMessageSuccess();
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if(isViewAttached()){
                            // A null message is treated as the number being in use; any other
                            // message is shown as an ordinary error.
                            if(e.message == null){
                                //手机号已占用
                                getMvpView().phoneUsed();
                            }else
                                getMvpView().requestError(e.message);
                        }
                    }
                });
    }

    /**
     * 启动计时
     */
    public void getIdentify() {
        // The first tick comes one second after subscribing and take(59) stops after 59 ticks,
        // about a minute in all; ticks arrive on the main thread, so view calls are direct.
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(59)
                .compose(this.<Long>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // Tick values run 0 to 58, so their distance from 58 counts down: tick 0
                        // shows "58", tick 58 shows "0", and then onComplete fires.
                        getMvpView().countdownNext(String.valueOf(Math.abs(aLong - 58)));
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
     * Runs independently of checkPhone; the code the user entered is sent together with the new
     * number.
     */
    public void changePhone(String phone, String code) {
        ServerApiWrapper.getInstance().changePhone(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        if(isViewAttached()){
                            // The cached driver is changed only after the server accepts the
                            // change, and is stored back under the "driver" key so later reads of
                            // that key see the new phone.
                            DriverBean driverBean = SpUtils.getDriver();
                            driverBean.phone = phone;
                            SpUtils.putBean("driver", driverBean);
                            getMvpView().updateSuccess();
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if(isViewAttached())
                            getMvpView().requestError(e.message);
                    }
                });
    }
}
