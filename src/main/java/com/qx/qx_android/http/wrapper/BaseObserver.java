/*
 * Gives RxJava network calls one shared error path: each item goes straight to the subclass's
 * onSuccess, while onError sorts ResultErrorException codes into forcing logout, showing a toast,
 * or calling onFail. Subclasses supply only onSuccess and onFail; subscription and completion are
 * ignored.
 */
package com.qx.qx_android.http.wrapper;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LogoutState;

import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>描述：网络请求观察者，统一异常处理</p>
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Only a ResultErrorException can reach onFail; any other error is just logged when it has
        // a message, so the subclass gets no callback for it.
        if (e instanceof ResultErrorException) {
            ResultErrorException resu = (ResultErrorException) e;
            switch (resu.code) {
                // -100 and -102 switch the login state to logged out and show the network toast
                // without calling onFail.
                case -100:
                    LoginController.getInstance().setState(new LogoutState());
                    ToastUtils.showShort("网络异常，请检查网络");
                    break;
                case -102:
                    LoginController.getInstance().setState(new LogoutState());
                    ToastUtils.showShort("网络异常，请检查网络");
                    break;
                // -101 only shows a toast, so onFail is not called.
                case -101:
                    ToastUtils.showShort("数据转换错误");
                    break;
                case 20004:
                    onFail(resu);
                    break;
                case 20005:
                    onFail(resu);
                    break;
                // 20003 and 20002 switch to logged out first, then still hand the error to onFail.
                case 20003:
                    LoginController.getInstance().setState(new LogoutState());
                    onFail(resu);
                    break;
                case 20000:
                    onFail(resu);
                    break;
                case 20001:
                    onFail(resu);
                    break;
                case 20002:
                    LoginController.getInstance().setState(new LogoutState());
                    onFail(resu);
                    break;
                case 20006:
                    onFail(resu);
                    break;
                case 20007:
                    onFail(resu);
                    break;
                case 99999:
                    onFail(resu);
                    break;
                case 10001:
                    onFail(resu);
                    break;
                // Every other code, like most listed ones, just goes to onFail.
                default:
                    onFail(resu);
            }
        }else{
            if(!TextUtils.isEmpty(e.getMessage())){
                Logger.e(e.getMessage());
            }
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ResultErrorException e);
}
