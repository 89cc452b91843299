/*
 * Implements the home_fragment binding and tracks pending changes in a bit set. Bits 0x1, 0x2 and
 * 0x4 mark changes in the store, showStore and account observables. Bit 0x8 marks a new click
 * handler, 0x10 a new data handler, and 0x20 a full refresh. Setters raise bits and request a
 * rebind. Observable callbacks arrive through onFieldChange, which raises the matching bit.
 * executeBindings clears the bits, reads only the values whose masks overlap them, and
 * re-registers each observable it reads so later changes reach onFieldChange. It then writes text,
 * images, visibility and click listeners to the views.
 */
package com.evtedor.campus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtedor.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound expressions fill slots 9 to 13 of the bindings array; slots
        // 0 to 8 are the tagged views that expressions or listeners touch.
        sViewsWithIds.put(R.id.iv_blur, 9);
        sViewsWithIds.put(R.id.rl_store, 10);
        sViewsWithIds.put(R.id.d1, 11);
        sViewsWithIds.put(R.id.tv_rest, 12);
        sViewsWithIds.put(R.id.grid, 13);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    // variables
    private HomeFragmentBindingImpl.OnClickListenerImpl mClickHandlerOnClickScanAndroidViewViewOnClickListener;
    private HomeFragmentBindingImpl.OnClickListenerImpl1 mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x20
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, indices 0 to 13, in one walk of the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0, 1 and 2 for store, showStore and account, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (CircleImageView) bindings[2]
            , (android.view.View) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags after mapping removes the markers mapBindings relied on.
        this.cvStoreImage.setTag(null);
        this.llContainer.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvMineProfit.setTag(null);
        this.tvMyProfit.setTag(null);
        this.tvStoreAddress.setTag(null);
        this.tvStoreName.setTag(null);
        // Links the root view to this binding so later bind calls on it return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so a full refresh rewrites every
                // bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the click handler and id 1 is the data handler; other ids return false,
        // and a wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setClickHandler((com.evtedor.campus.ui.fragmens.HomeFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.fragmens.HomeFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.evtedor.campus.ui.fragmens.HomeFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x8 only matches the 0x28 mask, so a new click handler rebuilds the two
            // listeners and touches nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.HomeFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 0x10 is in the 0x31, 0x32 and 0x34 masks, so swapping the data handler makes the
            // next pass read, and re-register, all three of its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number given to updateRegistration, so each case must
                // match the slot used when that observable was registered.
                return onChangeDataHandlerStore((android.databinding.ObservableField<com.evtedor.campus.http.bean.Shopkeeper>) object, fieldId);
            case 1 :
                return onChangeDataHandlerShowStore((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataHandlerAccount((android.databinding.ObservableField<com.evtedor.campus.http.bean.Account>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerStore(android.databinding.ObservableField<com.evtedor.campus.http.bean.Shopkeeper> DataHandlerStore, int fieldId) {
        // fieldId 0 is what an ObservableField or ObservableBoolean reports when its value is set;
        // any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerShowStore(android.databinding.ObservableBoolean DataHandlerShowStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerAccount(android.databinding.ObservableField<com.evtedor.campus.http.bean.Account> DataHandlerAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes made during this pass raise bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerStoreRegion = null;
        boolean dataHandlerShowStoreGet = false;
        java.lang.String dataHandlerStoreName = null;
        java.lang.String dataHandlerAccountAccount = null;
        com.evtedor.campus.http.bean.Account dataHandlerAccountGet = null;
        double dataHandlerAccountAccountDouble = 0.0d;
        java.lang.String dataHandlerAccountEstimateProfit = null;
        double dataHandlerAccountEstimateProfitDouble = 0.0d;
        java.lang.String dataHandlerStoreFacade = null;
        android.databinding.ObservableField<com.evtedor.campus.http.bean.Account> dataHandlerAccount = null;
        com.evtedor.campus.http.bean.Shopkeeper dataHandlerStore1 = null;
        android.databinding.ObservableField<com.evtedor.campus.http.bean.Shopkeeper> dataHandlerStore = null;
        android.databinding.ObservableBoolean dataHandlerShowStore = null;
        android.view.View.OnClickListener clickHandlerOnClickScanAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = null;
        com.evtedor.campus.ui.fragmens.HomeFragment.ClickHandler clickHandler = mClickHandler;
        com.evtedor.campus.ui.fragmens.HomeFragment.DataHandler dataHandler = mDataHandler;

        // 0x37 is the union of the three data masks; it skips all reads when only the click
        // handler changed, for example flags 0x8.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is the full-refresh, data-handler and store bits. For example, a set on the
            // store gives 0x1, so this block runs, while the showStore and account blocks do not.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (dataHandler != null) {
                        // read DataHandler::store
                        dataHandlerStore = dataHandler.store;
                    }
                    // Always runs in this block, even with a null observable, so a replaced or
                    // removed store stops reporting to slot 0.
                    updateRegistration(0, dataHandlerStore);


                    if (dataHandlerStore != null) {
                        // read DataHandler::store.get()
                        dataHandlerStore1 = dataHandlerStore.get();
                    }


                    // With no store object, region, name and facade stay null, and null is passed
                    // on to the views below.
                    if (dataHandlerStore1 != null) {
                        // read DataHandler::store.get().region
                        dataHandlerStoreRegion = dataHandlerStore1.getRegion();
                        // read DataHandler::store.get().name
                        dataHandlerStoreName = dataHandlerStore1.getName();
                        // read DataHandler::store.get().facade
                        dataHandlerStoreFacade = dataHandlerStore1.getFacade();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (dataHandler != null) {
                        // read DataHandler::showStore
                        dataHandlerShowStore = dataHandler.showStore;
                    }
                    // Re-registering on slot 1 keeps showStore changes reaching
                    // onChangeDataHandlerShowStore; with no observable, the flag stays false.
                    updateRegistration(1, dataHandlerShowStore);


                    if (dataHandlerShowStore != null) {
                        // read DataHandler::showStore.get()
                        dataHandlerShowStoreGet = dataHandlerShowStore.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (dataHandler != null) {
                        // read DataHandler::account
                        dataHandlerAccount = dataHandler.account;
                    }
                    // Registers account on slot 2 so later sets raise bit 0x4.
                    updateRegistration(2, dataHandlerAccount);


                    if (dataHandlerAccount != null) {
                        // read DataHandler::account.get()
                        dataHandlerAccountGet = dataHandlerAccount.get();
                    }


                    // With no account, both doubles keep 0.0, so the views below show the text
                    // 0.0.
                    if (dataHandlerAccountGet != null) {
                        // read DataHandler::account.get().account
                        dataHandlerAccountAccountDouble = dataHandlerAccountGet.getAccount();
                        // read DataHandler::account.get().estimateProfit
                        dataHandlerAccountEstimateProfitDouble = dataHandlerAccountGet.getEstimateProfit();
                    }


                    // read String.valueOf(DataHandler::account.get().account)
                    dataHandlerAccountAccount = java.lang.String.valueOf(dataHandlerAccountAccountDouble);
                    // read String.valueOf(DataHandler::account.get().estimateProfit)
                    dataHandlerAccountEstimateProfit = java.lang.String.valueOf(dataHandlerAccountEstimateProfitDouble);
            }
        }
        // The same showStore flag drives the image, address and name views together.
        if ((dirtyFlags & 0x32L) != 0) {

            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.cvStoreImage, dataHandlerShowStoreGet);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.tvStoreAddress, dataHandlerShowStoreGet);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.tvStoreName, dataHandlerShowStoreGet);
        }
        // Uses the store values read above; the mask matches the read block's, so these locals are
        // never stale defaults here.
        if ((dirtyFlags & 0x31L) != 0) {

            gartatro.com.base.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.cvStoreImage, dataHandlerStoreFacade, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreAddress, dataHandlerStoreRegion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, dataHandlerStoreName);
        }
        // 0x28 is the full-refresh and click-handler bits. A null handler leaves both listeners
        // null, so both views have their click listeners removed.
        if ((dirtyFlags & 0x28L) != 0) {



                if (clickHandler != null) {
                    // read clickHandler::onClickScan
                    clickHandlerOnClickScanAndroidViewViewOnClickListener = (((mClickHandlerOnClickScanAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickScanAndroidViewViewOnClickListener = new HomeFragmentBindingImpl.OnClickListenerImpl()) : mClickHandlerOnClickScanAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickCheckProfit
                    clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = (((mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = new HomeFragmentBindingImpl.OnClickListenerImpl1()) : mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener).setValue(clickHandler));
                }

            this.mboundView1.setOnClickListener(clickHandlerOnClickScanAndroidViewViewOnClickListener);
            this.tvMyProfit.setOnClickListener(clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener);
        }
        // The estimated profit goes to the text at slot 7 and the account value to the text at
        // slot 8.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataHandlerAccountEstimateProfit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataHandlerAccountAccount);
        }
        // Bold is applied only on a full refresh, because no setter or observable raises 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvMineProfit, true);
            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvStoreName, true);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evtedor.campus.ui.fragmens.HomeFragment.ClickHandler value;
        public OnClickListenerImpl setValue(com.evtedor.campus.ui.fragmens.HomeFragment.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener
            // to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickScan(arg0); 
        }
    }
    /**
     * A separate class is needed because this one forwards to onClickCheckProfit, for clicks on
     * the profit view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.evtedor.campus.ui.fragmens.HomeFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.evtedor.campus.ui.fragmens.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCheckProfit(arg0); 
        }
    }
}
