/*
 * Abstract binding for activity_invitation_code that exposes seven views of that layout as public
 * final fields. It holds two bindable variables, an InvitationCodeActivity.ClickHandler and an
 * InvitationCodeActivity.DataHandler. The subclass implements both setters, while the getters
 * simply return the stored fields. Static inflate and bind overloads use DataBindingUtil to
 * produce the concrete binding for R.layout.activity_invitation_code, with the default or a given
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.InvitationCodeActivity;

public abstract class ActivityInvitationCodeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityRootview;
    @NonNull
    public final EditText etInvitationCode;
    @NonNull
    public final View h2;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final TextView tvBecomeMember;
    @NonNull
    public final TextView tvErrorTip;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected InvitationCodeActivity.ClickHandler mClickHandler;
    @Bindable
    protected InvitationCodeActivity.DataHandler mDataHandler;

    /**
     * Stores the view references located by the subclass; _localFieldCount tells the base class
     * how many observable fields may be watched.
     */
    protected ActivityInvitationCodeBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount, RelativeLayout activityRootview, EditText etInvitationCode
        , View h2, LinearLayout llCode, TextView tvBecomeMember
        , TextView tvErrorTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityRootview = activityRootview;
        this.etInvitationCode = etInvitationCode;
        this.h2 = h2;
        this.llCode = llCode;
        this.tvBecomeMember = tvBecomeMember;
        this.tvErrorTip = tvErrorTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the subclass can record the change and request a rebind of the views that depend
     * on the click handler.
     */
    public abstract void setClickHandler(@Nullable InvitationCodeActivity.ClickHandler clickHandler);

    @Nullable
    public InvitationCodeActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Abstract for the same reason as setClickHandler, but for the data variable.
     */
    public abstract void setDataHandler(@Nullable InvitationCodeActivity.DataHandler dataHandler);

    @Nullable
    public InvitationCodeActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding registered for
        // R.layout.activity_invitation_code. The tree is attached to root only when attachToRoot
        // is true.
        return (ActivityInvitationCodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_invitation_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ActivityInvitationCodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_invitation_code, null, false, bindingComponent);
    }
    public static ActivityInvitationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInvitationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_invitation_code instead of inflating a new
        // tree.
        return (ActivityInvitationCodeBinding)bind(bindingComponent, view, R.layout.activity_invitation_code);
    }
}
