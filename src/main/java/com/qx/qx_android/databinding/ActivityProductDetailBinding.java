/*
 * Gives the product-detail layout a typed binding: the static inflate and bind factories pass the
 * layout id to DataBindingUtil and cast the binding it returns. The constructor is called by the
 * subclass with the views it located, and it stores the content container in a final field.
 * Overloads without a DataBindingComponent forward the default component, so every path ends in
 * one of the two calls that name the layout.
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
import android.widget.FrameLayout;

import com.qx.qx_android.R;

/**
 * Binding for the activity_product_detail layout, whose only view is the container the product
 * page is added to. The layout declares no variables, so there are no setters.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;

    /**
     * Only a subclass calls this; _localFieldCount is how many observable fields it may register,
     * and the product-detail subclass passes 0.
     */
    protected ActivityProductDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned before the subclass's first binding pass, so the field is ready as soon as
        // inflate returns.
        this.flContent = flContent;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_product_detail.
        return (ActivityProductDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false for attach return a detached root with no parent layout params;
        // the caller adds it, for example with setContentView.
        return (ActivityProductDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_product_detail, null, false, bindingComponent);
    }
    public static ActivityProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_product_detail layout.
        return (ActivityProductDetailBinding)bind(bindingComponent, view, R.layout.activity_product_detail);
    }
}
