/*
 * Implements the header_store binding. It keeps a bit set of pending changes and replays them onto
 * the views in executeBindings. Bit 0x1 means the click handler changed, and bit 0x4 means a full
 * refresh, which invalidateAll sets and the constructor calls. Setters and invalidateAll raise
 * bits under the object lock and then request a rebind. executeBindings takes and clears the bits,
 * then applies only the view updates whose mask overlaps them. The click handler reaches the image
 * view through one cached listener object that forwards clicks to the handler.
 */
package com.evtedor.campus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtedor.campus.R;
import com.evtedor.campus.ui.fragmens.StorePageFragment;
import com.yanzhenjie.sofia.StatusView;

import gartatro.com.base.bindingadapter.textview.ViewBindingAdapter;

public class HeaderStoreBindingImpl extends HeaderStoreBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no bound expressions to slots 4 to 6 of the bindings array;
        // slots 0 to 3 hold the tagged views, namely the root container, the profit title, the
        // image and the text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 4);
        sViewsWithIds.put(R.id.recy_campus, 5);
        sViewsWithIds.put(R.id.recy, 6);
    }
    // views
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    private HeaderStoreBindingImpl.OnClickListenerImpl mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x4
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderStoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 7-slot array, indices 0 to 6, which
        // the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeaderStoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (StatusView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView2 = (ImageView) bindings[2];
        // Clearing the tags removes the binding markers that mapBindings used, so the views' tags
        // are free again.
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlStoreContainer.setTag(null);
        this.tvProfitTitle.setTag(null);
        // Links the root view to this binding so later bind calls on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any bits set earlier, since a full refresh
                // covers them all.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the click handler and id 1 is the data handler; any other id returns
        // false, and an object of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setClickHandler((StorePageFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((StorePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable StorePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass rebuilds the image listener but
            // skips the bold step, which needs 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable StorePageFragment.DataHandler dataHandler) {
        // Only stores the reference: executeBindings reads no data handler state, so no dirty bit
        // or rebind is raised.
        this.mDataHandler = dataHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, because the local field count is 0, so no field change
        // ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step so a setter that runs during this pass raises
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener = null;
        com.evtedor.campus.ui.fragmens.StorePageFragment.ClickHandler clickHandler = mClickHandler;

        // 0x5 combines the handler bit with the full-refresh bit. For example, after construction
        // the flags are 0x4, and 0x4 AND 0x5 is nonzero, so the listener is installed on the first
        // pass.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null handler leaves the local listener null, so setOnClickListener below
                // removes any earlier listener.
                if (clickHandler != null) {
                    // read clickHandler::onClickToMemberProfit
                    clickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener = (((mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener = new HeaderStoreBindingImpl.OnClickListenerImpl()) : mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setOnClickListener(clickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener);

        }
        // Only a full refresh applies bold. A handler change alone gives flags 0x1, and 0x1 AND
        // 0x4 is zero, so bold is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.bold(this.mboundView3, true);
            ViewBindingAdapter.bold(this.tvProfitTitle, true);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evtedor.campus.ui.fragmens.StorePageFragment.ClickHandler value;
        public OnClickListenerImpl setValue(com.evtedor.campus.ui.fragmens.StorePageFragment.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToMemberProfit(arg0); 
        }
    }
}
