/*
 * Base RxJava observer that turns stream events into two callbacks: each onNext value goes to
 * onSuccess, and ResultErrorException failures are sorted by code into onFail, a toast, or a
 * forced logout through LoginController. Subclasses supply onSuccess and onFail; subscription and
 * completion events are ignored.
 */
package com.evtedor.campus.http.wrapper;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LogoutState;

import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    public abstract void onFail(ResultErrorException exception);

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only ResultErrorException carries a code; any other throwable is logged when it has a
        // message and reaches neither onFail nor the user.
        if (e instanceof ResultErrorException) {
            ResultErrorException errorException = (ResultErrorException) e;
            switch (errorException.code) {
                // Codes -102 and -100 log the user out and show a network toast, while -101 only
                // shows a toast; none of these three calls onFail.
                case -102:
                    LoginController.getInstance().setState(new LogoutState());
                    ToastUtils.showShort("网络异常，请检查网络");
                    break;
                case -101:
                    ToastUtils.showShort("数据转换错误");
                    break;
                case -100:
                    LoginController.getInstance().setState(new LogoutState());
                    ToastUtils.showShort("网络异常，请检查网络");
                    break;
                case 20002:
                case 20003:
                    // 这两种错误需要退出登录
                    LoginController.getInstance().setState(new LogoutState());
                    onFail(errorException);
                    break;
                default:
                    onFail(errorException);
                    break;
            }
        } else {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Logger.e(e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
