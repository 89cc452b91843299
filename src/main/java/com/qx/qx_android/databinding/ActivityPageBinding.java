/*
 * Exposes the header and list views of activity_page as final fields and sends each inflate and
 * bind overload to DataBindingUtil with R.layout.activity_page, casting what comes back to this
 * type. Component-less overloads use DataBindingUtil.getDefaultComponent(); parentless ones
 * inflate with a null parent and do not attach.
 */
package com.qx.qx_android.databinding;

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
import com.qx.qx_android.component.header.QXHeadersView;

/**
 * Binding for the activity_page layout: a pull-to-refresh header holding one list. The layout
 * declares no variables, so there are no setters.
 */
public abstract class ActivityPageBinding extends ViewDataBinding {
    /**
     * Set by the Impl constructor from mapBindings slot 1 (R.id.header_view).
     */
    @NonNull
    public final QXHeadersView headerView;
    /**
     * Set from slot 2 (R.id.recy).
     */
    @NonNull
    public final RecyclerView recy;

    /**
     * _localFieldCount is 0 from ActivityPageBindingImpl, which watches no observable fields.
     */
    protected ActivityPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , QXHeadersView headerView
        , RecyclerView recy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.recy = recy;
    }

    /**
     * Delegates with the default component; attachToRoot true adds the inflated view to root.
     */
    @NonNull
    public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_page.
        return (ActivityPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent means the XML root's layout attributes get no layout params until the view is
     * added to a parent.
     */
    @NonNull
    public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_page, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated activity_page root using the default component.
     */
    public static ActivityPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_page layout.
        return (ActivityPageBinding)bind(bindingComponent, view, R.layout.activity_page);
    }
}
