/*
 * Progress dialog with a transparent window, a spinning image and a message line. show() starts an
 * endless rotation and schedules a 5-second timeout that dismisses the dialog if it is still
 * showing. Each show replaces the pending timeout, and the rotation is also stopped when the
 * window detaches.
 */
package com.qx.qx_android.ui.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.qx.qx_android.R;

public class LoadingDialog extends Dialog {

    private TextView tv_text;
    private ImageView rotateView;
    private ObjectAnimator animator;
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Runnable timeoutTask;

    public LoadingDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.loading);
        tv_text = (TextView) findViewById(R.id.tv_text);
        rotateView = (ImageView) findViewById(R.id.iv_rotate);
        setCanceledOnTouchOutside(false);
        // One full turn every 300 ms at constant speed, repeated indefinitely because -1 is
        // ValueAnimator.INFINITE.
        animator = ObjectAnimator.ofFloat(rotateView, "rotation", new float[]{0.0F, 360.0F});
        animator.setRepeatCount(-1);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        // With this and no cancel on outside touch, neither the back key nor taps close the
        // dialog; only dismiss() or the timeout do.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();

        animator.start();
        // Drops the timeout from an earlier show, so the 5 seconds count from this call.
        if (timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // If the dialog was already dismissed, the timeout does nothing.
                if (isShowing()) {
                    dismiss();
                    animator.cancel();
                    rotateView.clearAnimation();
                }
            }
        };
        timeoutHandler.postDelayed(timeoutTask, 5000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        animator.cancel();
        rotateView.clearAnimation();
    }

    /**
     * Returns this for chaining, as in new LoadingDialog(ctx).setMessage(text).show().
     */
    public LoadingDialog setMessage(String message) {
        tv_text.setText(message);
        return this;
    }

}
