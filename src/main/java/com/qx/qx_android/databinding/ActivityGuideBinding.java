/*
 * Abstract binding for activity_guide that exposes the ImageView ivGuide and holds a bindable
 * GuideActivity.ClickHandler. The subclass implements setClickHandler, and getClickHandler returns
 * whatever handler was stored last. Static inflate and bind overloads use DataBindingUtil to
 * produce the concrete binding for R.layout.activity_guide, with the default or a given
 * DataBindingComponent.
 */
package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.GuideActivity;

public abstract class ActivityGuideBinding extends ViewDataBinding {
    @Bindable
    protected GuideActivity.ClickHandler mClickHandler;
    @NonNull
    public final ImageView ivGuide;

    protected ActivityGuideBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount, ImageView ivGuide) {
        // The ImageView is the only view this binding keeps a reference to.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGuide = ivGuide;
    }

    /**
     * Abstract so the subclass can mark its dirty flag and rebuild the click wiring when the
     * handler changes.
     */
    public abstract void setClickHandler(@Nullable GuideActivity.ClickHandler clickHandler);

    @Nullable
    public GuideActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding registered for
        // R.layout.activity_guide.
        return (ActivityGuideBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_guide, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller attaches the returned root.
        return (ActivityGuideBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_guide, null, false, bindingComponent);
    }
    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_guide.
        return (ActivityGuideBinding)bind(bindingComponent, view, R.layout.activity_guide);
    }
}
