/*
 * Provides typed inflate and bind methods for the view_item_notice layout. The inflate overloads
 * all end in DataBindingUtil.inflate with that layout id, and the bind overloads end in
 * ViewDataBinding.bind. The shorter forms supply DataBindingUtil.getDefaultComponent() as the
 * component. The casts hold only if the binding made for this layout id is a subclass of this
 * type.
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
 * Binding for the view_item_notice layout, whose root is the notice text. It has no ids and no
 * variables.
 */
public abstract class ViewItemNoticeBinding extends ViewDataBinding {
    /**
     * The local field count comes from the subclass; the layout declares nothing observable.
     */
    protected ViewItemNoticeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // If root is non-null, it supplies the notice's layout params; attachToRoot true also adds
        // the notice to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is view_item_notice.
        return (ViewItemNoticeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_item_notice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the notice root's layout_ attributes are not applied and the view comes
        // back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ViewItemNoticeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_item_notice, null, false, bindingComponent);
    }
    public static ViewItemNoticeBinding bind(@NonNull View view) {
        // Binds a notice view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated view_item_notice layout.
        return (ViewItemNoticeBinding)bind(bindingComponent, view, R.layout.view_item_notice);
    }
}
