/*
 * Abstract binding for the activity_entry layout that exposes five of its views as public final
 * fields: the ViewPager vpGuide, the LinearLayout lvGuidePoints, the RelativeLayout rlPoint, the
 * plain View guidePoint and the TextView tvLaunch. It declares no bindable variables, so it only
 * provides typed access to views. The static inflate and bind overloads use DataBindingUtil to
 * produce the concrete binding for R.layout.activity_entry, with the default or a given
 * DataBindingComponent.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.qx_android.R;

public abstract class ActivityEntryBinding extends ViewDataBinding {
    @NonNull
    public final View guidePoint;
    @NonNull
    public final LinearLayout lvGuidePoints;
    @NonNull
    public final RelativeLayout rlPoint;
    @NonNull
    public final TextView tvLaunch;
    @NonNull
    public final ViewPager vpGuide;

    /**
     * Stores the view references located by the subclass. This class never reassigns or checks
     * them.
     */
    protected ActivityEntryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View guidePoint, LinearLayout lvGuidePoints, RelativeLayout rlPoint
        , TextView tvLaunch, ViewPager vpGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidePoint = guidePoint;
        this.lvGuidePoints = lvGuidePoints;
        this.rlPoint = rlPoint;
        this.tvLaunch = tvLaunch;
        this.vpGuide = vpGuide;
    }

    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding registered for
        // R.layout.activity_entry. The tree is attached to root only when attachToRoot is true.
        return (ActivityEntryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the returned root view must be added to a parent by the
        // caller.
        return (ActivityEntryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_entry, null, false, bindingComponent);
    }
    public static ActivityEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEntryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from activity_entry instead of inflating a new one.
        return (ActivityEntryBinding)bind(bindingComponent, view, R.layout.activity_entry);
    }
}
