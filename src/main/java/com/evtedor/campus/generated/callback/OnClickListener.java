/*
 * Adapts Android's View.OnClickListener to one shared Listener callback: each instance stores a
 * source id when built and forwards every click together with that id, so a single handler can
 * tell many views apart.
 */
package com.evtedor.campus.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    // 监听回调接口
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }


    // 接收DataBinding生成的实现类的onClick回调，并调用自定义的接口回调
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
}
