/*
 * Binds the withdrawal-account form to a WithdrawMessageActivity DataHandler and ClickHandler,
 * both ways. Three ObservableField strings (account, name, idCard) fill three EditTexts, and
 * typing in those EditTexts writes back into the same fields through the inverse listeners. Each
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits, refreshes only the affected views and recomputes one flag: all three strings
 * non-empty. That flag and the click handler drive the save TextView (mboundView4). The
 * constructor must run invalidateAll so the first pass sets every view and attaches the text
 * watchers.
 */
package com.qx.qx_android.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

import gartatro.com.base.bindingadapter.ViewBindingAdapter;

public class ActivityWithdrawMessageBindingImpl extends ActivityWithdrawMessageBinding  {

    /**
     * Always null, because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 5–11 of the bindings array. Those views are only handed to the
     * superclass and have no expressions bound to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.tv_tip2, 6);
        sViewsWithIds.put(R.id.ll_alipay_container, 7);
        sViewsWithIds.put(R.id.ll_wxpay_container, 8);
        sViewsWithIds.put(R.id.tv_ali_account, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_id_card, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 4 of the bindings array: the view that gets the save click listener and the
     * active/inactive drawables from executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickSaveAccountAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAliAccountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etAliAccount's text changes and copies the current text into
        // dataHandler.account.
        @Override
        public void onChange() {
            // Inverse of dataHandler.account
            //         is dataHandler.account.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAliAccount);
            // localize variables for thread safety
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNull = false;
            // dataHandler.account
            android.databinding.ObservableField<java.lang.String> dataHandlerAccount = null;
            // dataHandler
            com.qx.qx_android.ui.activities.WithdrawMessageActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler.account != null
            boolean dataHandlerAccountJavaLangObjectNull = false;



            // If no DataHandler is set, or its account field is null, the typed text is simply
            // dropped and nothing is written back.
            dataHandlerJavaLangObjectNull = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNull) {



                dataHandlerAccount = dataHandler.account;

                dataHandlerAccountJavaLangObjectNull = (dataHandlerAccount) != (null);
                if (dataHandlerAccountJavaLangObjectNull) {




                    // Because the field is registered at slot 2, this set comes back through
                    // onFieldChange, marks bit 0x4 and schedules a rebind that re-evaluates the
                    // save button state.
                    dataHandlerAccount.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etAliNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back as for the account, but from etAliName into dataHandler.name, which is
        // registered at slot 1 (dirty bit 0x2).
        @Override
        public void onChange() {
            // Inverse of dataHandler.name
            //         is dataHandler.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAliName);
            // localize variables for thread safety
            // dataHandler.name
            android.databinding.ObservableField<java.lang.String> dataHandlerName = null;
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNull = false;
            // dataHandler.name != null
            boolean dataHandlerNameJavaLangObjectNull = false;
            // dataHandler
            com.qx.qx_android.ui.activities.WithdrawMessageActivity.DataHandler dataHandler = mDataHandler;



            dataHandlerJavaLangObjectNull = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNull) {



                dataHandlerName = dataHandler.name;

                dataHandlerNameJavaLangObjectNull = (dataHandlerName) != (null);
                if (dataHandlerNameJavaLangObjectNull) {




                    dataHandlerName.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etIdCardandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back from etIdCard into dataHandler.idCard, which is registered at slot 0
        // (dirty bit 0x1).
        @Override
        public void onChange() {
            // Inverse of dataHandler.idCard
            //         is dataHandler.idCard.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etIdCard);
            // localize variables for thread safety
            // dataHandler.idCard != null
            boolean dataHandlerIdCardJavaLangObjectNull = false;
            // dataHandler.idCard
            android.databinding.ObservableField<java.lang.String> dataHandlerIdCard = null;
            // dataHandler
            com.qx.qx_android.ui.activities.WithdrawMessageActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNull = false;



            dataHandlerJavaLangObjectNull = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNull) {



                dataHandlerIdCard = dataHandler.idCard;

                dataHandlerIdCardJavaLangObjectNull = (dataHandlerIdCard) != (null);
                if (dataHandlerIdCardJavaLangObjectNull) {




                    dataHandlerIdCard.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * mapBindings walks the root and fills a 12-element array: indices 0–4 are tagged views and
     * 5–11 come from sViewsWithIds.
     */
    public ActivityWithdrawMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots (idCard 0, name 1, account 2) used by
        // updateRegistration. The view arguments must follow the order of the base constructor's
        // parameters.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.etAliAccount.setTag(null);
        this.etAliName.setTag(null);
        this.etIdCard.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Associates the root view with this binding so it can be found from the view later.
        setRootTag(root);
        // Without this, nothing would be bound until a variable was set, and the text watchers
        // would never be attached.
        invalidateAll();
    }

    /**
     * Overwrites all bits with 0x20 alone. Every mask tested in executeBindings includes 0x20, so
     * one pass refreshes everything, including the watchers that only attach on this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use. Any bit still set means executeBindings
     * has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 routes to setClickHandler and id 1 to setDataHandler. Any other id leaves
     * state untouched and returns false, so the caller knows the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setClickHandler((com.qx.qx_android.ui.activities.WithdrawMessageActivity.ClickHandler) variable);
            }
            else if (1 == variableId) {
                setDataHandler((com.qx.qx_android.ui.activities.WithdrawMessageActivity.DataHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x8 limits the next pass to rebuilding the click listener for mboundView4.
     */
    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.WithdrawMessageActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of masks 0x31, 0x32, 0x34 and 0x37, so a new DataHandler re-reads all three
     * fields and re-registers their listeners.
     */
    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.WithdrawMessageActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 is idCard, 1 is name, 2 is account.
     * An unknown slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerIdCard((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataHandlerName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataHandlerAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (the whole observable changed) marks a bit. The true return lets the caller
     * schedule a rebind.
     */
    private boolean onChangeDataHandlerIdCard(android.databinding.ObservableField<java.lang.String> DataHandlerIdCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerName(android.databinding.ObservableField<java.lang.String> DataHandlerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerAccount(android.databinding.ObservableField<java.lang.String> DataHandlerAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Order matters. The account emptiness is computed first, name only when the account is
     * non-empty, and idCard only when both are. The branch bits 0x100/0x200 and 0x40/0x80 record
     * which path was taken in the local copy only.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerIdCardGet = null;
        com.qx.qx_android.ui.activities.WithdrawMessageActivity.ClickHandler clickHandler = mClickHandler;
        boolean dataHandlerAccountNullJavaLangStringEmptyDataHandlerAccountGetJavaLangStringNull = false;
        android.databinding.ObservableField<java.lang.String> dataHandlerIdCard = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerName = null;
        java.lang.String dataHandlerAccountGet = null;
        java.lang.String dataHandlerNameGet = null;
        boolean dataHandlerAccountGetJavaLangObjectNullJavaLangStringNull = false;
        boolean dataHandlerNameNullJavaLangStringEmptyDataHandlerNameGetJavaLangStringNull = false;
        boolean dataHandlerIdCardNullJavaLangStringEmptyDataHandlerIdCardGetJavaLangStringNull = false;
        android.databinding.ObservableField<java.lang.String> dataHandlerAccount = null;
        OnClickListenerImpl clickHandlerOnClickSaveAccountAndroidViewViewOnClickListener = null;
        com.qx.qx_android.ui.activities.WithdrawMessageActivity.DataHandler dataHandler = mDataHandler;

        // 0x28 is the click-handler bit or a full invalidation. A single OnClickListenerImpl is
        // created once and re-pointed at whichever handler is current.
        if ((dirtyFlags & 0x28L) != 0) {
            if (clickHandler != null) {
                // read clickHandler::onClickSaveAccount
                clickHandlerOnClickSaveAccountAndroidViewViewOnClickListener = (((mClickHandlerOnClickSaveAccountAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickSaveAccountAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickSaveAccountAndroidViewViewOnClickListener).setValue(clickHandler));
            }
        }
        // 0x37 covers any change to the DataHandler or any of its three fields, each of which can
        // change the combined flag.
        if ((dirtyFlags & 0x37L) != 0) {


            // Re-reading idCard and calling updateRegistration moves the slot-0 listener to the
            // current field object, or drops it when the field is null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (dataHandler != null) {
                        // read dataHandler.idCard
                        dataHandlerIdCard = dataHandler.idCard;
                    }
                    updateRegistration(0, dataHandlerIdCard);


                    if (dataHandlerIdCard != null) {
                        // read dataHandler.idCard.get()
                        dataHandlerIdCardGet = dataHandlerIdCard.get();
                    }
            }
            // Same refresh for name on slot 1 when the name or the DataHandler changed.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (dataHandler != null) {
                        // read dataHandler.name
                        dataHandlerName = dataHandler.name;
                    }
                    updateRegistration(1, dataHandlerName);


                    if (dataHandlerName != null) {
                        // read dataHandler.name.get()
                        dataHandlerNameGet = dataHandlerName.get();
                    }
            }

                // The account is read on every 0x37 pass, not only when bit 0x4 is set, because
                // its emptiness gates the whole combined check.
                if (dataHandler != null) {
                    // read dataHandler.account
                    dataHandlerAccount = dataHandler.account;
                }
                updateRegistration(2, dataHandlerAccount);


                if (dataHandlerAccount != null) {
                    // read dataHandler.account.get()
                    dataHandlerAccountGet = dataHandlerAccount.get();
                }


                // read !TextUtils.isEmpty(dataHandler.account.get())
                dataHandlerAccountNullJavaLangStringEmptyDataHandlerAccountGetJavaLangStringNull = !android.text.TextUtils.isEmpty(dataHandlerAccountGet);
            // Example: account "a" gives true, so 0x200 is set and name is evaluated next. A null
            // or "" account gives 0x100, and the name check is skipped.
            if ((dirtyFlags & 0x37L) != 0) {
                if (dataHandlerAccountNullJavaLangStringEmptyDataHandlerAccountGetJavaLangStringNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Re-reads name here because the 0x32 block may not have run on this pass, for example
        // when only the account changed.
        if ((dirtyFlags & 0x200L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.name
                    dataHandlerName = dataHandler.name;
                }
                updateRegistration(1, dataHandlerName);


                if (dataHandlerName != null) {
                    // read dataHandler.name.get()
                    dataHandlerNameGet = dataHandlerName.get();
                }


                // read !TextUtils.isEmpty(dataHandler.name.get())
                dataHandlerNameNullJavaLangStringEmptyDataHandlerNameGetJavaLangStringNull = !android.text.TextUtils.isEmpty(dataHandlerNameGet);
        }
        // Short-circuit AND. If the account is empty, the result is false regardless of the name.
        if ((dirtyFlags & 0x37L) != 0) {


                // read !TextUtils.isEmpty(dataHandler.account.get()) && !TextUtils.isEmpty(dataHandler.name.get())
                dataHandlerAccountGetJavaLangObjectNullJavaLangStringNull = ((dataHandlerAccountNullJavaLangStringEmptyDataHandlerAccountGetJavaLangStringNull)) ? (dataHandlerNameNullJavaLangStringEmptyDataHandlerNameGetJavaLangStringNull) : (false);
            // 0x80 means account and name are both non-empty, so idCard still has to be checked.
            // 0x40 means the result is already false.
            if ((dirtyFlags & 0x37L) != 0) {
                if (dataHandlerAccountGetJavaLangObjectNullJavaLangStringNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Example: account "a", name "b", idCard "" leads here, and the isEmpty check below yields
        // false.
        if ((dirtyFlags & 0x80L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.idCard
                    dataHandlerIdCard = dataHandler.idCard;
                }
                updateRegistration(0, dataHandlerIdCard);


                if (dataHandlerIdCard != null) {
                    // read dataHandler.idCard.get()
                    dataHandlerIdCardGet = dataHandlerIdCard.get();
                }


                // read !TextUtils.isEmpty(dataHandler.idCard.get())
                dataHandlerIdCardNullJavaLangStringEmptyDataHandlerIdCardGetJavaLangStringNull = !android.text.TextUtils.isEmpty(dataHandlerIdCardGet);
        }
        // Final combined value: true only when account, name and idCard are all non-empty.
        if ((dirtyFlags & 0x37L) != 0) {


                // read (!TextUtils.isEmpty(dataHandler.account.get()) && !TextUtils.isEmpty(dataHandler.name.get())) && !TextUtils.isEmpty(dataHandler.idCard.get())
                dataHandlerAccountGetJavaLangObjectNullJavaLangStringNull = ((dataHandlerAccountGetJavaLangObjectNullJavaLangStringNull)) ? (dataHandlerIdCardNullJavaLangStringEmptyDataHandlerIdCardGetJavaLangStringNull) : (false);
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Bit 0x34: the account text, the DataHandler or a full invalidation changed.
            TextViewBindingAdapter.setText(this.etAliAccount, dataHandlerAccountGet);
        }
        // The watchers are attached only on a full invalidation, and the listener objects are
        // fields of this binding, so they survive later handler changes.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etAliAccount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAliAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etAliName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAliNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etIdCard, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etIdCardandroidTextAttrChanged);
        }
        // Bit 0x32: the name field, the DataHandler or a full invalidation changed.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.etAliName, dataHandlerNameGet);
        }
        // Bit 0x31: the idCard field, the DataHandler or a full invalidation changed.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.etIdCard, dataHandlerIdCardGet);
        }
        // The listener is null when no ClickHandler is set, because setValue returns null for a
        // null handler.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView4.setOnClickListener(clickHandlerOnClickSaveAccountAndroidViewViewOnClickListener);
        }
        // Passes the all-non-empty flag and the two drawable ids to ViewBindingAdapter.active. It
        // runs on every pass that touched the data, so the button tracks each keystroke.
        if ((dirtyFlags & 0x37L) != 0) {

            ViewBindingAdapter.active(this.mboundView4, dataHandlerAccountGetJavaLangObjectNullJavaLangStringNull, com.qx.qx_android.R.drawable.sp_gradient_gold_corner_24, com.qx.qx_android.R.drawable.sp_grey_corner_24);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The current ClickHandler. It is replaced in place by setValue, so one listener instance
         * serves every handler set over time.
         */
        private com.qx.qx_android.ui.activities.WithdrawMessageActivity.ClickHandler value;
        /**
         * Returning null for a null handler lets the binding clear the view's click listener
         * rather than install one with nothing to call.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.WithdrawMessageActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click with its view to the current handler's onClickSaveAccount.
            this.value.onClickSaveAccount(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
