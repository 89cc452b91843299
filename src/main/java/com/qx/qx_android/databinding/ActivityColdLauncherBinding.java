/*
 * Abstract binding for the activity_cold_launcher layout. It keeps final references to eight of
 * the layout's views and one bindable variable, a ColdLauncherActivity.DataHandler. The
 * constructor stores views that a subclass has already located, and the subclass must implement
 * setDataHandler. Callers get an instance from the static inflate or bind methods, which look up
 * the concrete class for R.layout.activity_cold_launcher through DataBindingUtil.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.ColdLauncherActivity;
import com.qx.qx_android.ui.widget.NonScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityColdLauncherBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cbGroup;
    @NonNull
    public final CircleImageView cvAvatar;
    @NonNull
    public final NonScrollGridView gvAge;
    @NonNull
    public final NonScrollGridView gvNice;
    @NonNull
    public final NonScrollGridView gvTag;
    @NonNull
    public final RadioButton rbBoy;
    @NonNull
    public final RadioButton rbGril;
    @NonNull
    public final TextView tvNice;
    @Bindable
    protected ColdLauncherActivity.DataHandler mDataHandler;

    /**
     * _localFieldCount tells the base class how many observable fields this binding may watch. The
     * view arguments are stored as given, with no null checks.
     */
    protected ActivityColdLauncherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cbGroup, CircleImageView cvAvatar, NonScrollGridView gvAge
        , NonScrollGridView gvNice, NonScrollGridView gvTag, RadioButton rbBoy
        , RadioButton rbGril, TextView tvNice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbGroup = cbGroup;
        this.cvAvatar = cvAvatar;
        this.gvAge = gvAge;
        this.gvNice = gvNice;
        this.gvTag = gvTag;
        this.rbBoy = rbBoy;
        this.rbGril = rbGril;
        this.tvNice = tvNice;
    }

    /**
     * Abstract so the concrete subclass can record the change in its dirty flags and request a
     * rebind.
     */
    public abstract void setDataHandler(@Nullable ColdLauncherActivity.DataHandler dataHandler);

    @Nullable
    public ColdLauncherActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @NonNull
    public static ActivityColdLauncherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColdLauncherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class registered for
        // R.layout.activity_cold_launcher. With attachToRoot true and a non-null root, the
        // inflated tree is added to root.
        return (ActivityColdLauncherBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cold_launcher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityColdLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColdLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return (ActivityColdLauncherBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cold_launcher, null, false, bindingComponent);
    }
    public static ActivityColdLauncherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityColdLauncherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_cold_launcher instead of inflating a new
        // tree.
        return (ActivityColdLauncherBinding)bind(bindingComponent, view, R.layout.activity_cold_launcher);
    }
}
