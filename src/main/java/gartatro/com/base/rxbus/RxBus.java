/*
 * A process-wide singleton wrapping one PublishSubject: post pushes any object to current
 * subscribers, and toObservable filters that stream by class.
 */
package gartatro.com.base.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 发送事件，toObservable 按类型订阅(只收到订阅之后发送的事件)
 */
public class RxBus {
    /**
     * volatile for the same double-checked locking used in getDefault.
     */
    private static volatile RxBus sDefault;
    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized makes onNext safe to call from several threads at once, which a bare
        // PublishSubject does not allow.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType uses an instance check, so subscribers to a type also receive its subclasses.
        return bus.ofType(eventType);
    }
}
