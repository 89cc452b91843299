/*
 * Declares the abstract binding for the phone-binding screen: public final references to its
 * views, bindable click and data handler slots, and static factories. The inflate overloads all
 * inflate R.layout.activity_bind_phone through DataBindingUtil, the shorter ones filling in the
 * default component or a null parent. bind attaches to a view already inflated from that layout. A
 * subclass must implement the two setters.
 */
package com.evtedor.campus.databinding;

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

import com.evtedor.campus.R;
import com.evtedor.campus.component.countdown.CountDownTextView;
import com.evtedor.campus.ui.activities.BindPhoneActivity;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {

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
    public final TextView tvDes;

    @NonNull
    public final TextView tvErrorTip;

    @NonNull
    public final CountDownTextView tvGetCode;

    @NonNull
    public final TextView tvPrefixPhone;

    @NonNull
    public final View vetical;

    @NonNull
    public final View vetical2;


    @Bindable
    protected BindPhoneActivity.ClickHandler mClickHandler;

    @Bindable
    protected BindPhoneActivity.DataHandler mDataHandler;

    /**
     * Only stores the view references; localeFieldId is passed to the superclass as the number of
     * observed fields.
     */
    protected ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View root, int localeFieldId,
                                       View h1, View h2, ImageView ivLock, RelativeLayout llCode, LinearLayout llPhone,
                                       TextView tvBindPhone, EditText tvCode, TextView tvDes, TextView tvErrorTip, CountDownTextView tvGetCode,
                                       TextView tvPrefixPhone, View vetical, View vetical2) {
        super(bindingComponent, root, localeFieldId);
        this.h1 = h1;
        this.h2 = h2;
        this.ivLock = ivLock;
        this.llCode = llCode;
        this.llPhone = llPhone;
        this.tvBindPhone = tvBindPhone;
        this.tvCode = tvCode;
        this.tvDes = tvDes;
        this.tvErrorTip = tvErrorTip;
        this.tvGetCode = tvGetCode;
        this.tvPrefixPhone = tvPrefixPhone;
        this.vetical = vetical;
        this.vetical2 = vetical2;
    }

    public abstract void setClickHandler(@Nullable BindPhoneActivity.ClickHandler clickHandler);

    /**
     * Getters return the stored field directly and may return null before a setter runs.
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

    /**
     * Same as the four-argument form using the default DataBindingComponent.
     */
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot works as with LayoutInflater: when true the inflated tree is added to root.
        return (ActivityBindPhoneBinding) DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ActivityBindPhoneBinding) DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, null, false, bindingComponent);
    }

    public static ActivityBindPhoneBinding bind(@NonNull View view) {
        // For a view tree inflated elsewhere from activity_bind_phone, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds through ViewDataBinding.bind with this layout id; the cast expects the view to
        // come from activity_bind_phone.
        return (ActivityBindPhoneBinding) bind(bindingComponent, view, R.layout.activity_bind_phone);
    }
}
