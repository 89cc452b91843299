/*
 * Exposes the views of the header_store layout as typed final fields and holds two bindable
 * handler references, one for data and one for clicks. Callers get an instance from the static
 * inflate or bind methods. These pass R.layout.header_store to DataBindingUtil and return the
 * concrete subclass it creates. The subclass supplies the two setters and decides what each change
 * rebinds, while the getters here only return the stored fields.
 */
package com.evtedor.campus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtedor.campus.R;
import com.evtedor.campus.ui.fragmens.StorePageFragment;
import com.yanzhenjie.sofia.StatusView;

public abstract class HeaderStoreBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView recy;
    @NonNull
    public final RecyclerView recyCampus;
    @NonNull
    public final RelativeLayout rlStoreContainer;
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final TextView tvProfitTitle;
    /**
     * Returned by getDataHandler and written only through the subclass setter, so any rebind on
     * change depends on that setter.
     */
    @Bindable
    protected StorePageFragment.DataHandler mDataHandler;
    @Bindable
    protected StorePageFragment.ClickHandler mClickHandler;

    /**
     * Receives views the subclass has already located in the inflated tree; the local field count
     * tells the base class how many observable slots this layout tracks.
     */
    protected HeaderStoreBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView recy, RecyclerView recyCampus, RelativeLayout rlStoreContainer, StatusView statusView, TextView tvProfitTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recy = recy;
        this.recyCampus = recyCampus;
        this.rlStoreContainer = rlStoreContainer;
        this.statusView = statusView;
        this.tvProfitTitle = tvProfitTitle;
    }


    /**
     * Implementations store the handler and choose which dirty bits, if any, to raise.
     */
    public abstract void setDataHandler(@Nullable StorePageFragment.DataHandler dataHandler);

    @Nullable
    public StorePageFragment.DataHandler getDataHandler() {
        return mDataHandler;
    }

    public abstract void setClickHandler(@Nullable StorePageFragment.ClickHandler clickHandler);

    @Nullable
    public StorePageFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static HeaderStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The explicit type argument makes DataBindingUtil return this binding type for the
        // header_store layout.
        return android.databinding.DataBindingUtil.<HeaderStoreBinding>inflate(inflater, R.layout.header_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HeaderStoreBinding>inflate(inflater, R.layout.header_store, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from header_store, using the default component.
     */
    public static HeaderStoreBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HeaderStoreBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed here is the one this binding type belongs
        // to.
        return (HeaderStoreBinding) bind(bindingComponent, view, R.layout.header_store);
    }


}
