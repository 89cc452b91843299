/*
 * Gives typed inflate and bind entry points for the fragment_flutter_store layout. Every inflate
 * overload ends in DataBindingUtil.inflate with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. The shorter forms fill in the default DataBindingComponent.
 * FragmentFlutterStoreBindingImpl extends this class, and the casts rely on the binding returned
 * for this layout id being that subclass.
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
 * Binding for the fragment_flutter_store layout, an empty root with no ids and no variables.
 */
public abstract class FragmentFlutterStoreBinding extends ViewDataBinding {
    /**
     * The subclass passes a local field count of 0, since the layout has nothing to observe.
     */
    protected FragmentFlutterStoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentFlutterStoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only supplies layout params for the inflated
        // view; with true, the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlutterStoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fragment_flutter_store.
        return (FragmentFlutterStoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_flutter_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFlutterStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied and the view
        // stays detached until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlutterStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFlutterStoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_flutter_store, null, false, bindingComponent);
    }
    public static FragmentFlutterStoreBinding bind(@NonNull View view) {
        // For a view that was inflated elsewhere; binds it with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFlutterStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_flutter_store layout.
        return (FragmentFlutterStoreBinding)bind(bindingComponent, view, R.layout.fragment_flutter_store);
    }
}
