/*
 * Exposes twelve views of the header_home layout and two bindable variables from HomePageFragment,
 * a ClickHandler and a DataHandler. The views include a FrameLayout, two RecyclerViews, three
 * ImageViews, a text switcher, a banner and several store and notice text and layout views. The
 * static inflate and bind overloads all pass R.layout.header_home to DataBindingUtil or
 * ViewDataBinding.bind, and they use getDefaultComponent() when no component is given. Both
 * variables can only be written through abstract setters. HeaderHomeBindingImpl implements those
 * setters so that they set dirty bits, notify property observers and request a rebind. The getters
 * return the stored references, which are null until set.
 */
package com.evtedor.campus.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

public abstract class HeaderHomeBinding extends android.databinding.ViewDataBinding {

    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout flStore;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView grid;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView gridNotice;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivBlur;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivFade;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivStatusBarDivider;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llStoreContainer;
    @android.support.annotation.NonNull
    public final com.evtedor.campus.ui.widget.QXTextSwitcher qxSwitcher;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlStore;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNotice;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvStore;
    @android.support.annotation.NonNull
    public final com.stx.xhb.xbanner.XBanner xbanner;
    // variables
    @Bindable
    protected com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler mClickHandler;
    /**
     * HeaderHomeBindingImpl reads the campus ObservableField from this handler to fill the store
     * name, the address and the store row visibility.
     */
    @Bindable
    protected com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler mDataHandler;

    /**
     * Several parameters share a type: two RecyclerViews, three ImageViews and two TextViews. A
     * swapped argument in the subclass call would still compile but would store the wrong view in
     * a field, so the argument order must match this list.
     */
    protected HeaderHomeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.FrameLayout flStore
        , android.support.v7.widget.RecyclerView grid
        , android.support.v7.widget.RecyclerView gridNotice
        , android.widget.ImageView ivBlur
        , android.widget.ImageView ivFade
        , android.widget.ImageView ivStatusBarDivider
        , android.widget.LinearLayout llStoreContainer
        , com.evtedor.campus.ui.widget.QXTextSwitcher qxSwitcher
        , android.widget.RelativeLayout rlStore
        , android.widget.TextView tvNotice
        , android.widget.TextView tvStore
        , com.stx.xhb.xbanner.XBanner xbanner
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.flStore = flStore;
        this.grid = grid;
        this.gridNotice = gridNotice;
        this.ivBlur = ivBlur;
        this.ivFade = ivFade;
        this.ivStatusBarDivider = ivStatusBarDivider;
        this.llStoreContainer = llStoreContainer;
        this.qxSwitcher = qxSwitcher;
        this.rlStore = rlStore;
        this.tvNotice = tvNotice;
        this.tvStore = tvStore;
        this.xbanner = xbanner;
    }
    /**
     * Must flag the change and rebind. Assigning mClickHandler directly would leave the old click
     * listener in place.
     */
    public abstract void setClickHandler(@Nullable com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler ClickHandler);
    @Nullable
    public com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }
    /**
     * Must flag the change and rebind, so that the campus values are read again from the new
     * handler.
     */
    public abstract void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler DataHandler);
    @Nullable
    public com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @android.support.annotation.NonNull
    public static HeaderHomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static HeaderHomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for R.layout.header_home. It is
        // attached to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<HeaderHomeBinding>inflate(inflater, com.evtedor.campus.R.layout.header_home, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static HeaderHomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static HeaderHomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller adds the returned root view to a container.
        return (HeaderHomeBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evtedor.campus.R.layout.header_home, null, false, bindingComponent);
    }

    public static HeaderHomeBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HeaderHomeBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from header_home, without inflating it again.
        return (HeaderHomeBinding)bind(bindingComponent, view, com.evtedor.campus.R.layout.header_home);
    }
}
