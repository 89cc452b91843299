// Stand-in for NiceDialog (not served by any registry): only the members this program calls.
package com.shehuan.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 无标题、透明背景的 DialogFragment：显示 getLayoutId() 的布局，交给 convertView 绑定，
 * 并把宽高（dp）、左右边距、背景暗度、窗口动画应用到窗口上；outCancel 决定点外部或返回键能否关闭。
 * 宽度：大于 0 为 dp；0 为屏幕宽度减去两侧 margin；MATCH_PARENT / WRAP_CONTENT 原样使用。
 * 高度：大于 0 为 dp；0 为 WRAP_CONTENT。
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private static final String TAG = "NiceDialog";

    private int margin;
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    @StyleRes
    private int animStyle;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // On re-creation this stub dismisses the dialog and never shows it again, unlike
        // NiceDialog, whose onCreate restores the margin, size, dim amount, animation and other
        // settings from the saved Bundle.
        if (savedInstanceState != null) {
            // 界面重建后，绑定回调随旧界面一起失效，这个弹窗不再显示
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!getShowsDialog()) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (width > 0) {
            params.width = dp2px(width);
        } else if (width == 0) {
            params.width = getResources().getDisplayMetrics().widthPixels - 2 * dp2px(margin);
        } else {
            params.width = width;
        }
        params.height = height > 0 ? dp2px(height) : (height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height);
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        window.setAttributes(params);
    }

    private int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        setCancelable(outCancel);
        return this;
    }

    public BaseNiceDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // 网络回调里弹出时宿主可能已保存状态，允许丢失状态
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
        return this;
    }
}
