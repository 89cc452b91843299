/*
 * A TextView that counts down in whole seconds. The setters store text and listeners and return
 * this, so they can be chained. startCountDown disables the view unless countDownClickable is set,
 * shows the full count at once, fires the start listener and starts a CountDownTimer that redraws
 * the remaining time on each tick. When the count finishes, or the view is detached mid-count,
 * normalText returns and the view is clickable and enabled again; only the finishing path calls
 * the finish listener.
 */
package com.qx.qx_android.component.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 获取验证码的倒计时按钮：startCountDown 后显示 前缀 + 剩余时间 + 后缀，结束后恢复 normalText
 */
public class CountDownTextView extends TextView {

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    /**
     * Restored when the count ends, so set it with setNormalText before startCountDown; otherwise
     * the view goes blank at the end.
     */
    private String normalText;
    /**
     * Empty by default, so showRemain prints just the number; passing null to setCountDownText
     * would print the word null.
     */
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    //倒计时中能否点击
    private boolean countDownClickable = false;
    //是否按 mm:ss 显示剩余时间，否则只显示秒数
    private boolean showFormatTime = false;
    private OnCountDownStartListener onCountDownStartListener;
    private OnCountDownFinishListener onCountDownFinishListener;
    private CountDownTimer countDownTimer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        setText(normalText);
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.countDownPrefix = prefix;
        this.countDownSuffix = suffix;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        this.countDownClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        this.onCountDownStartListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.onCountDownFinishListener = listener;
        return this;
    }

    /**
     * 开始倒计时，seconds 为秒数；已在计时中则重新开始
     */
    public void startCountDown(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Both clickable and enabled follow countDownClickable, so by default taps are ignored
        // until the count ends.
        setClickable(countDownClickable);
        setEnabled(countDownClickable);
        // Shows the full starting value at once, before the first tick arrives a second later.
        showRemain(seconds);
        if (onCountDownStartListener != null) {
            onCountDownStartListener.onStart();
        }
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            // For example, 59,400 ms left gives (59400 + 999) / 1000 = 60, and 58,100 ms gives 59.
            @Override
            public void onTick(long millisUntilFinished) {
                //向上取整，60 秒从 60 开始显示
                showRemain((millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later startCountDown or detach sees no running timer.
                countDownTimer = null;
                setText(normalText);
                setClickable(true);
                setEnabled(true);
                if (onCountDownFinishListener != null) {
                    onCountDownFinishListener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks aimed at a view that has left the window, and resets the view without
        // calling the finish listener.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            setText(normalText);
            setClickable(true);
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }

    /**
     * With showFormatTime on, 125 seconds renders as 02:05, otherwise as 125. Minutes are not
     * capped, so 6000 seconds gives 100:00.
     */
    private void showRemain(long seconds) {
        String time = showFormatTime
                ? String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
                : String.valueOf(seconds);
        setText(countDownPrefix + time + countDownSuffix);
    }
}
