/*
 * Declares the phone-binding screen's binding: typed references to its views, bindable
 * ClickHandler and DataHandler slots, and static factories that inflate activity_bind_phone or
 * bind an already inflated view. The view fields are final and filled once through the
 * constructor. The setters are abstract, so a concrete subclass decides whether setting a handler
 * triggers a rebind. Each factory that takes no DataBindingComponent uses DataBindingUtil's
 * default component.
 */
package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.component.countdown.CountDownTextView;
import com.qx.qx_android.ui.activities.BindPhoneActivity;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {

    @Bindable
    protected BindPhoneActivity.ClickHandler mClickHandler;
    @Bindable
    protected BindPhoneActivity.DataHandler mDataHandler;
    @NonNull
    public final EditText etInputPhone;
    @NonNull
    public final View h1;
    @NonNull
    public final View h2;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final RelativeLayout llCode;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final TextView tvBindPhone;
    @NonNull
    public final EditText tvCode;
    @NonNull
    public final TextView tvErrorTip;
    @NonNull
    public final CountDownTextView tvGetCode;
    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass can register; the views arrive already located, in parameter order.
     */
    protected ActivityBindPhoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                       EditText etInputPhone, View h1, View h2, ImageView ivLock, RelativeLayout llCode,
                                       LinearLayout llPhone, TextView tvBindPhone, EditText tvCode, TextView tvErrorTip,
                                       CountDownTextView tvGetCode, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputPhone = etInputPhone;
        this.h1 = h1;
        this.h2 = h2;
        this.ivLock = ivLock;
        this.llCode = llCode;
        this.llPhone = llPhone;
        this.tvBindPhone = tvBindPhone;
        this.tvCode = tvCode;
        this.tvErrorTip = tvErrorTip;
        this.tvGetCode = tvGetCode;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickHandler(@Nullable BindPhoneActivity.ClickHandler handler);

    /**
     * Returns the last handler set, or null if none has been set.
     */
    @Nullable
    public BindPhoneActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setDataHandler(@Nullable BindPhoneActivity.DataHandler dataHandler);

    @Nullable
    public BindPhoneActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the result is cast to
        // this type; with attachToRoot true the inflated view is also added to root.
        return (ActivityBindPhoneBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // view tree itself.
        return (ActivityBindPhoneBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.activity_bind_phone, null, false, bindingComponent);
    }

    public static ActivityBindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_bind_phone; the layout id tells the base
        // class which binding to build.
        return (ActivityBindPhoneBinding) bind(bindingComponent, view, R.layout.activity_bind_phone);
    }
}
