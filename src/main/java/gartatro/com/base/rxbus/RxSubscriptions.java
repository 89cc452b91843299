/*
 * Keeps RxBus disposables in one static CompositeDisposable shared by the whole process.
 */
package gartatro.com.base.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 统一管理 RxBus 的订阅，remove 时取消订阅
 */
public class RxSubscriptions {
    private static final CompositeDisposable mSubscriptions = new CompositeDisposable();

    public static void add(Disposable disposable) {
        // null is ignored in both add and remove.
        if (disposable != null) {
            mSubscriptions.add(disposable);
        }
    }

    public static void remove(Disposable disposable) {
        if (disposable != null) {
            // CompositeDisposable.remove also disposes the subscription, ending its event
            // delivery.
            mSubscriptions.remove(disposable);
        }
    }
}
