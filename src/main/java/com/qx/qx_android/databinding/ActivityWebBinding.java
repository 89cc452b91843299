/*
 * Gives the web page layout a typed binding whose one exposed view is the bridge web view. A
 * subclass locates that view and hands it to the constructor, which stores it in a final field.
 * The static inflate and bind factories reach DataBindingUtil or the base bind with the
 * activity_web id and cast the result, with overloads without a component supplying the default
 * one.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qx.qx_android.R;
import com.qx.qx_android.component.x5web.X5BridgeWebView;

/**
 * Binding for the activity_web layout, holding the bridge web view. The layout declares no
 * variables, so there are no setters.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * Typed as X5BridgeWebView, so the view under the web id must be that class; the subclass
     * casts it before passing it in.
     */
    @NonNull
    public final X5BridgeWebView web;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass may register;
     * the web subclass passes 0.
     */
    protected ActivityWebBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , X5BridgeWebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.web = web;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_web.
        return (ActivityWebBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and attach false return a detached root for the caller to add.
        return (ActivityWebBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_web, null, false, bindingComponent);
    }
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_web layout.
        return (ActivityWebBinding)bind(bindingComponent, view, R.layout.activity_web);
    }
}
