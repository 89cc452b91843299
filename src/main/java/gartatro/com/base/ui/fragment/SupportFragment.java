/*
 * Turns fragment lifecycle and show/hide events into one visible/invisible state: onResume,
 * onPause and onHiddenChanged all funnel into dispatchSupportVisible, which ignores repeats and
 * fires onLazyInitView once before the first onSupportVisible. A resumed, unhidden fragment counts
 * as visible; pausing or hiding makes it invisible. A BehaviorSubject per view lets
 * bindToLifecycle end subscriptions in onDestroyView.
 */
package gartatro.com.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 支持懒加载和可见性回调的 Fragment，配合 SupportActivty 的 show/hide 使用：
 * 第一次对用户可见时回调 onLazyInitView，之后每次可见/不可见(show/hide、resume/pause)
 * 回调 onSupportVisible/onSupportInvisible
 */
public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;

    /**
     * Last state sent to subclasses; it starts false so the first visible dispatch always goes
     * through.
     */
    private boolean mIsSupportVisible = false;
    /**
     * Not reset when the view is recreated, so onLazyInitView runs once per fragment instance.
     */
    private boolean mIsFirstVisible = true;
    private Bundle mSaveInstanceState;
    // 发出值表示视图已销毁，bindToLifecycle 的订阅随之结束
    private BehaviorSubject<Boolean> mViewDestroyed = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSaveInstanceState = savedInstanceState;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 视图重建后，新的订阅绑定到新视图的生命周期
        if (mViewDestroyed.hasValue()) {
            // Streams bound to the old view keep the old subject, while new ones get this fresh
            // subject that has not emitted.
            mViewDestroyed = BehaviorSubject.create();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden stays invisible until it is shown.
        if (!isHidden()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 不在前台时的 show/hide 等到 onResume 再回调
        if (isResumed()) {
            // Example: a hidden fragment shown while resumed gets dispatch(true), so lazy init
            // then onSupportVisible; shown while paused, nothing fires until onResume.
            dispatchSupportVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        mViewDestroyed.onNext(true);
        super.onDestroyView();
    }

    private void dispatchSupportVisible(boolean visible) {
        // Skipping repeats means onPause after a hide sends no second onSupportInvisible.
        if (mIsSupportVisible == visible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                // Receives the state saved in onCreate, null on a fresh start.
                onLazyInitView(mSaveInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    /**
     * 第一次对用户可见时调用一次，适合做懒加载
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 对用户可见时调用
     */
    public void onSupportVisible() {
    }

    /**
     * 对用户不可见时调用
     */
    public void onSupportInvisible() {
    }

    /**
     * 订阅在视图销毁(onDestroyView)时结束
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        final Observable<Boolean> end = mViewDestroyed;
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(end);
            }
        };
    }
}
