/*
 * post first adds the runnable to mPending, then queues a WeakRunnable on the main looper. When it
 * runs, the wrapper removes the runnable from mPending and runs it, or drops it if either weak
 * reference has been cleared.
 */
package gartatro.com.base.componets;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 主线程 Handler：消息队列只弱引用 post 的 Runnable，Runnable 由本对象强引用到执行为止，
 * 所以持有 WeakHandler 的对象(及其 Runnable)不会被消息队列泄漏
 */
public class WeakHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized because post may be called from any thread while removal happens on the main
     * thread.
     */
    private final Set<Runnable> mPending = Collections.synchronizedSet(new HashSet<Runnable>());

    public final boolean post(Runnable r) {
        mPending.add(r);
        // Returns Handler.post's result; if that is false, the runnable stays in mPending.
        return mHandler.post(new WeakRunnable(this, r));
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mOwner;
        private final WeakReference<Runnable> mDelegate;

        WeakRunnable(WeakHandler owner, Runnable delegate) {
            this.mOwner = new WeakReference<>(owner);
            this.mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            WeakHandler owner = mOwner.get();
            // The delegate can be collected only after its owner is, since mPending holds it;
            // either way the queued call becomes a no-op.
            if (delegate == null || owner == null) {
                return;
            }
            owner.mPending.remove(delegate);
            delegate.run();
        }
    }
}
