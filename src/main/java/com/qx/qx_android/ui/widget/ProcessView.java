/*
 * Horizontal row built in code: a gold circle, a progress bar fixed at 80 of 100 and tinted with
 * color068, then a white circle with a grey outline. onMeasure measures the children first, then
 * resizes the bar to the width left after two circles, using the white circle's width for both
 * ends. The normal LinearLayout measure pass runs last.
 */
package com.qx.qx_android.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.qx.qx_android.R;

import gartatro.com.base.utils.DensityUtils;

public class ProcessView extends LinearLayout {

    /**
     * Starts as 120 dp in pixels; onMeasure replaces the bar width with the space left between the
     * circles.
     */
    int  progressBarWidth ;

    public ProcessView(Context context) {
        super(context);
        init();
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        progressBarWidth = DensityUtils.dip2px(getContext(),120);

        ImageView ivGold = new ImageView(getContext());
        ivGold.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.sp_circle_gold));

        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        ivGold.setLayoutParams(params);

        ImageView ivWhite = new ImageView(getContext());
        ivWhite.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.sp_circle_white_stoke_grey));

        LinearLayout.LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        ivWhite.setLayoutParams(params1);

        // Horizontal style gives a determinate bar, so the progress value is drawn.
        final ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(80);
        // SRC_IN repaints the drawn pixels of the progress drawable in color068.
        progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.color068), PorterDuff.Mode.SRC_IN);

        LinearLayout.LayoutParams params2 = new LayoutParams(progressBarWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_VERTICAL;
        progressBar.setLayoutParams(params2);

        // Child order matters: onMeasure reads index 1 as the bar and index 2 as the white circle.
        addView(ivGold);
        addView(progressBar);
        addView(ivWhite);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // getMeasuredWidth() is the white circle's width from the measureChildren call above.
        int childWidth = getChildAt(2).getMeasuredWidth();
        View view = getChildAt(1);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Example: 300 px offered with a 20 px circle gives a 260 px bar.
        int barWidth = sizeWidth - (childWidth*2);
        // Updating only on a change avoids calling setLayoutParams, which requests another layout,
        // on every measure pass.
        if (params.width != barWidth) {
            params.width = barWidth;
            view.setLayoutParams(params);
        }
        // The LinearLayout pass then measures the children again with the new bar width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
