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
 * Binding for the fragment_flutter_home layout, whose only view is the container the Flutter
 * view is added to. The layout declares no variables, so there are no setters.
 */
public abstract class FragmentFlutterHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flParent;

    protected FragmentFlutterHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
    }

    @NonNull
    public static FragmentFlutterHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlutterHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fragment_flutter_home.
        return (FragmentFlutterHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_flutter_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFlutterHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlutterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return (FragmentFlutterHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_flutter_home, null, false, bindingComponent);
    }
    public static FragmentFlutterHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFlutterHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_flutter_home layout.
        return (FragmentFlutterHomeBinding)bind(bindingComponent, view, R.layout.fragment_flutter_home);
    }
}
