/*
 * Declares the profile page's binding type, which exposes no views and carries two handler
 * variables. The setters are abstract and left to a subclass, while the getters return the stored
 * references, which start as null. The static inflate and bind factories route through
 * DataBindingUtil or the base bind with the activity_profile id and cast the result, so that
 * layout must stay paired with this class. Overloads without a DataBindingComponent supply the
 * default one.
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

import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.ProfileActivity;

/**
 * Binding for the activity_profile layout. No view has an id; the DataHandler's user fills the
 * rows and the ClickHandler opens the shipping address page.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
    @Bindable
    protected ProfileActivity.ClickHandler mClickHandler;
    /**
     * Protected so the subclass's binding pass can read it directly; other code uses the getter
     * and setter.
     */
    @Bindable
    protected ProfileActivity.DataHandler mDataHandler;

    /**
     * With no id-bearing views, only the component, root and observable field count reach the base
     * class.
     */
    protected ActivityProfileBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Left abstract so the subclass can store the handler and schedule a rebind of the expressions
     * that use it.
     */
    public abstract void setClickHandler(@Nullable ProfileActivity.ClickHandler clickHandler);

    @Nullable
    public ProfileActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setDataHandler(@Nullable ProfileActivity.DataHandler dataHandler);

    @Nullable
    public ProfileActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_profile.
        return (ActivityProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_profile, null, false, bindingComponent);
    }
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_profile layout.
        return (ActivityProfileBinding)bind(bindingComponent, view, R.layout.activity_profile);
    }
}
