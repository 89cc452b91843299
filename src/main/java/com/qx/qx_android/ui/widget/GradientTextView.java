/*
 * Text view whose glyphs are painted with a diagonal linear gradient between two colors. The
 * shader spans the view's width and height, so it is rebuilt in onLayout whenever the bounds
 * change. It is set on the text paint, so all text drawn afterwards uses it.
 */
package com.qx.qx_android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.qx.qx_android.R;

public class GradientTextView extends AppCompatTextView {

    private LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(),
            ContextCompat.getColor(getContext(), R.color.colorPrimary),
            ContextCompat.getColor(getContext(), R.color.colorAccent),
            Shader.TileMode.CLAMP);

    public GradientTextView(Context context) {
        super(context);

    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example: a 200 by 40 px view gets a gradient from (0,0) to (200,40), and CLAMP holds the
        // end colors past that; an unchanged layout keeps the existing shader.
        if (changed) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(),
                    ContextCompat.getColor(getContext(), R.color.color636),
                    ContextCompat.getColor(getContext(), R.color.color2B9),
                    Shader.TileMode.CLAMP));
        }
    }
}
