/*
 * Declares the views and the two bindable variables, a click handler and a data handler, of the
 * "mine" fragment layout, along with static factories that inflate or bind that layout. The
 * setters are abstract: a subclass stores the value, marks it dirty and schedules a rebind, while
 * the getters here just return the stored field. Every inflate and bind overload passes the
 * fragment_mine layout id to DataBindingUtil, which creates and returns the binding object for
 * that layout. The overloads with no component argument fall back to DataBindingUtil's default
 * component.
 */
package com.evtedor.campus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Each view field is final and is assigned once in the constructor, so a reference can be held for
 * the binding's whole life.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView cvAvatar;
    @NonNull
    public final android.widget.FrameLayout flUser;
    @NonNull
    public final View horizontalDivider;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.support.v7.widget.RecyclerView recy;
    @NonNull
    public final android.widget.RelativeLayout rlIntroduce;
    @NonNull
    public final android.widget.RelativeLayout rlProfitContainer;
    @NonNull
    public final android.widget.RelativeLayout rlSetting;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tvCheckX5Core;
    @NonNull
    public final android.widget.TextView tvDetailText;
    @NonNull
    public final android.widget.TextView tvInvitationCode;
    @NonNull
    public final android.widget.TextView tvProfit;
    @NonNull
    public final android.widget.TextView tvProfitText;
    @NonNull
    public final android.widget.TextView tvSetting;
    @NonNull
    public final android.widget.TextView tvTake;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * Despite its tv prefix this field is an ImageView. The subclass fills it from the user's
     * roleId.
     */
    @NonNull
    public final android.widget.ImageView tvVipLevel;
    // variables
    @Bindable
    protected com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler mClickHandler;
    /**
     * Both variables are protected so that subclass setters can assign them directly. Reading them
     * through a getter never triggers a rebind.
     */
    @Bindable
    protected com.evtedor.campus.ui.fragmens.MineFragment.DataHandler mDataHandler;

    /**
     * _localFieldCount sets how many observable fields the base class can track. The subclass
     * passes 3. The views must arrive in exactly this parameter order, because each one is
     * assigned by position.
     */
    protected FragmentMineBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView cvAvatar
        , android.widget.FrameLayout flUser
        , View horizontalDivider
        , android.widget.ImageView ivMore
        , android.support.v7.widget.RecyclerView recy
        , android.widget.RelativeLayout rlIntroduce
        , android.widget.RelativeLayout rlProfitContainer
        , android.widget.RelativeLayout rlSetting
        , android.widget.TextView tv1
        , android.widget.TextView tvCheckX5Core
        , android.widget.TextView tvDetailText
        , android.widget.TextView tvInvitationCode
        , android.widget.TextView tvProfit
        , android.widget.TextView tvProfitText
        , android.widget.TextView tvSetting
        , android.widget.TextView tvTake
        , android.widget.TextView tvUserName
        , android.widget.ImageView tvVipLevel
    ) {
        // The base class must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAvatar = cvAvatar;
        this.flUser = flUser;
        this.horizontalDivider = horizontalDivider;
        this.ivMore = ivMore;
        this.recy = recy;
        this.rlIntroduce = rlIntroduce;
        this.rlProfitContainer = rlProfitContainer;
        this.rlSetting = rlSetting;
        this.tv1 = tv1;
        this.tvCheckX5Core = tvCheckX5Core;
        this.tvDetailText = tvDetailText;
        this.tvInvitationCode = tvInvitationCode;
        this.tvProfit = tvProfit;
        this.tvProfitText = tvProfitText;
        this.tvSetting = tvSetting;
        this.tvTake = tvTake;
        this.tvUserName = tvUserName;
        this.tvVipLevel = tvVipLevel;
    }
    /**
     * An implementation is expected to store the handler and request a rebind. Assigning
     * mClickHandler directly skips the rebind, so the bound click listeners would not change.
     */
    public abstract void setClickHandler(@Nullable com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler ClickHandler);
    @Nullable
    public com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }
    /**
     * A null handler is accepted. The subclass then clears every value read through it on the next
     * pass.
     */
    public abstract void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.MineFragment.DataHandler DataHandler);
    @Nullable
    public com.evtedor.campus.ui.fragmens.MineFragment.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Has no parent and does not attach, so the returned root view is not yet in any view
        // hierarchy.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent means LayoutInflater ignores the root element's layout parameters
        // until the view is added somewhere.
        return android.databinding.DataBindingUtil.<FragmentMineBinding>inflate(inflater, com.evtedor.campus.R.layout.fragment_mine, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the overload below, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. The binding still holds
        // the layout's own root view, not root.
        return android.databinding.DataBindingUtil.<FragmentMineBinding>inflate(inflater, com.evtedor.campus.R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineBinding bind(@NonNull View view) {
        // For a view that was already inflated from fragment_mine without data binding.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if the view really comes from the fragment_mine layout.
        return (FragmentMineBinding)bind(bindingComponent, view, com.evtedor.campus.R.layout.fragment_mine);
    }

}
