package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.AboutActivity;

/**
 * Binding for the activity_about layout: the list view found by id and the DataHandler variable
 * whose versionCode the version text shows. ActivityAboutBindingImpl does the binding.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recy;
    /**
     * Change it only through setDataHandler, so the subclass can mark the binding dirty.
     */
    @Bindable
    protected AboutActivity.DataHandler mDataHandler;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 1
     * (versionCode).
     */
    protected ActivityAboutBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount, RecyclerView recy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recy = recy;
    }

    public abstract void setDataHandler(@Nullable AboutActivity.DataHandler dataHandler);

    @Nullable
    public AboutActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_about.
        return (ActivityAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return (ActivityAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_about, null, false, bindingComponent);
    }
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_about layout.
        return (ActivityAboutBinding)bind(bindingComponent, view, R.layout.activity_about);
    }
}
