/*
 * Offers only the typed factories for an empty layout, so a binding made from it exposes the root
 * and the base class's rebind machinery and nothing more. Every inflate overload ends in
 * DataBindingUtil.inflate with the activity_test_acivity id, and every bind overload ends in the
 * base bind lookup, each casting to this type. Overloads without a component use the default one.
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

/**
 * Binding for the activity_test_acivity layout, an empty root with no ids and no variables.
 */
public abstract class ActivityTestAcivityBinding extends ViewDataBinding {
    /**
     * Only the subclass calls this, passing a local field count of 0 since nothing is observed.
     */
    protected ActivityTestAcivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityTestAcivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestAcivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_test_acivity.
        return (ActivityTestAcivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test_acivity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTestAcivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestAcivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attach false yields a detached root that the caller must add to a
        // parent itself.
        return (ActivityTestAcivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test_acivity, null, false, bindingComponent);
    }
    public static ActivityTestAcivityBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTestAcivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_test_acivity layout.
        return (ActivityTestAcivityBinding)bind(bindingComponent, view, R.layout.activity_test_acivity);
    }
}
