/*
 * Exposes the scan layout's one id'd view, svPreview, to callers and offers the static ways to
 * create the binding. The overloads without a component pass DataBindingUtil's default component
 * to the fuller ones. Those inflate or bind R.layout.activity_scan_code and cast the result. The
 * subclass passes the view in through the constructor.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.qx.qx_android.R;

/**
 * Binding for the activity_scan_code layout: svPreview shows the camera preview. The layout has
 * no variables.
 */
public abstract class ActivityScanCodeBinding extends ViewDataBinding {
    @NonNull
    public final SurfaceView svPreview;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the scan subclass
     * passes 0.
     */
    protected ActivityScanCodeBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount, SurfaceView svPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svPreview = svPreview;
    }

    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding class registered for the
        // activity_scan_code layout id.
        return (ActivityScanCodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_scan_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false for attach return the inflated root detached, without layout
        // params from any container.
        return (ActivityScanCodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_scan_code, null, false, bindingComponent);
    }
    public static ActivityScanCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityScanCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of an inflated activity_scan_code layout, because the
        // binding is built from that layout's structure.
        return (ActivityScanCodeBinding)bind(bindingComponent, view, R.layout.activity_scan_code);
    }
}
