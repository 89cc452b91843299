/*
 * Exposes the three id views of activity_main as final fields and routes every inflate and bind
 * overload to DataBindingUtil with R.layout.activity_main, casting the result to this type.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(), and the parentless
 * ones inflate with a null parent and attachToRoot false.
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
import android.widget.LinearLayout;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.widget.BottomBarLayout;

/**
 * Binding for the activity_main layout: the fragment container and the bottom bar with its
 * wrapper. The layout declares no variables, so there are no setters.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Filled by the Impl constructor from mapBindings slot 3 (R.id.bottom) and never reassigned.
     */
    @NonNull
    public final BottomBarLayout bottom;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout lvBottom;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * ActivityMainBindingImpl passes 0, as nothing in the layout is bound.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BottomBarLayout bottom
        , FrameLayout container
        , LinearLayout lvBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.container = container;
        this.lvBottom = lvBottom;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated layout is added to root.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_main.
        return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, LayoutInflater has nothing to build layout params from, so the XML root's
     * layout attributes take effect only once the view is added to a parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated activity_main root using the default component.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_main layout.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
