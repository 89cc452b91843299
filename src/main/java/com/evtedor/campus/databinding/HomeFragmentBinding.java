/*
 * Exposes the views of the home_fragment layout as typed final fields and holds two bindable
 * handlers, one for data and one for clicks. The static inflate and bind methods pass
 * R.layout.home_fragment to DataBindingUtil and return the concrete subclass that it builds. The
 * subclass implements both setters and decides which view updates each change triggers. The
 * getters only return what those setters stored.
 */
package com.evtedor.campus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtedor.campus.R;
import com.evtedor.campus.ui.fragmens.HomeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Store image; the subclass binds its visibility and picture from the data handler's store
     * state.
     */
    @NonNull
    public final CircleImageView cvStoreImage;
    /**
     * Exposed as a plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View d1;
    @NonNull
    public final RecyclerView grid;
    @NonNull
    public final ImageView ivBlur;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final RelativeLayout rlStore;
    /**
     * Profit label that the subclass renders in bold on a full refresh.
     */
    @NonNull
    public final TextView tvMineProfit;
    /**
     * Clickable profit view; the subclass attaches the click handler's profit check to it.
     */
    @NonNull
    public final TextView tvMyProfit;
    @NonNull
    public final TextView tvRest;
    /**
     * Address and name text come from the stored store object; both are shown or hidden together
     * with the store image.
     */
    @NonNull
    public final TextView tvStoreAddress;
    @NonNull
    public final TextView tvStoreName;
    /**
     * Holds the data handler whose store, showStore and account observables feed the views;
     * written only through the subclass setter.
     */
    @Bindable
    protected HomeFragment.DataHandler mDataHandler;
    /**
     * Read back by getClickHandler; the subclass turns it into the listeners on the scan image and
     * the profit view.
     */
    @Bindable
    protected HomeFragment.ClickHandler mClickHandler;

    /**
     * Views arrive already located by the subclass; _localFieldCount sets how many observable
     * slots the base class keeps for this layout.
     */
    protected HomeFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  CircleImageView cvStoreImage, View d1, RecyclerView grid, ImageView ivBlur, LinearLayout llContainer, RelativeLayout rlStore,
                                  TextView tvMineProfit, TextView tvMyProfit, TextView tvRest, TextView tvStoreAddress, TextView tvStoreName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvStoreImage = cvStoreImage;
        this.d1 = d1;
        this.grid = grid;
        this.ivBlur = ivBlur;
        this.llContainer = llContainer;
        this.rlStore = rlStore;
        this.tvMineProfit = tvMineProfit;
        this.tvMyProfit = tvMyProfit;
        this.tvRest = tvRest;
        this.tvStoreAddress = tvStoreAddress;
        this.tvStoreName = tvStoreName;
    }


    /**
     * Implementations raise the dirty bits that make the store, showStore and account values be
     * read again on the next pass.
     */
    public abstract void setDataHandler(@Nullable HomeFragment.DataHandler dataHandler);

    @Nullable
    public HomeFragment.DataHandler getDataHandler() {
        return mDataHandler;
    }

    public abstract void setClickHandler(@Nullable HomeFragment.ClickHandler clickHandler);

    @Nullable
    public HomeFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; as with LayoutInflater, root still supplies layout
        // params when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The explicit type argument makes DataBindingUtil return this binding type for the
        // home_fragment layout.
        return android.databinding.DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return android.databinding.DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from home_fragment, using the default component.
     */
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed is the one this binding type belongs to.
        return (HomeFragmentBinding) bind(bindingComponent, view, R.layout.home_fragment);
    }


}
