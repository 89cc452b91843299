package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

/**
 * Binds the submitted-withdrawal page to dataHandler.withdraw: the amount (moneyStr), the amount
 * after tax (actualMoneyStr, through the tax adapter) and the account info (userWithdrawsInfo).
 * The finish view calls clickHandler.onClickFinish.
 */
public class ActivityWithdrawProcessBindingImpl extends ActivityWithdrawProcessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The progress views and the two fixed labels take slots 5 to 11, after the root and the
        // four bound views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_process, 5);
        sViewsWithIds.put(R.id.left, 6);
        sViewsWithIds.put(R.id.fl_process, 7);
        sViewsWithIds.put(R.id.iv_process, 8);
        sViewsWithIds.put(R.id.right, 9);
        sViewsWithIds.put(R.id.tv_process, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickFinishAndroidViewViewOnClickListener;

    public ActivityWithdrawProcessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawProcessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: dataHandler.withdraw on local id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAccountText.setTag(null);
        this.tvTax.setTag(null);
        this.tvWithdrawMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x8L;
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
        // 2: clickHandler, 1: dataHandler
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.WithdrawProcessActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.WithdrawProcessActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // A new handler re-reads withdraw and moves the listener to its field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerWithdraw((android.databinding.ObservableField<com.qx.qx_android.http.bean.Withdraw>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerWithdraw(android.databinding.ObservableField<com.qx.qx_android.http.bean.Withdraw> DataHandlerWithdraw, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerWithdrawGetMoneyStr = null;
        java.lang.String dataHandlerWithdrawGetActualMoneyStr = null;
        java.lang.String dataHandlerWithdrawGetUserWithdrawsInfo = null;
        com.qx.qx_android.http.bean.Withdraw dataHandlerWithdrawGet = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Withdraw> dataHandlerWithdraw = null;
        com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler clickHandler = mClickHandler;
        com.qx.qx_android.ui.activities.WithdrawProcessActivity.DataHandler dataHandler = mDataHandler;
        OnClickListenerImpl clickHandlerOnClickFinishAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {

                if (clickHandler != null) {
                    // read clickHandler::onClickFinish
                    clickHandlerOnClickFinishAndroidViewViewOnClickListener = (((mClickHandlerOnClickFinishAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickFinishAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickFinishAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.withdraw
                    dataHandlerWithdraw = dataHandler.withdraw;
                }
                // Called even with null, so the listener is dropped from a previous handler's
                // field.
                updateRegistration(0, dataHandlerWithdraw);


                if (dataHandlerWithdraw != null) {
                    // read dataHandler.withdraw.get()
                    dataHandlerWithdrawGet = dataHandlerWithdraw.get();
                }


                if (dataHandlerWithdrawGet != null) {
                    // read dataHandler.withdraw.get().moneyStr
                    dataHandlerWithdrawGetMoneyStr = dataHandlerWithdrawGet.getMoneyStr();
                    // read dataHandler.withdraw.get().actualMoneyStr
                    dataHandlerWithdrawGetActualMoneyStr = dataHandlerWithdrawGet.getActualMoneyStr();
                    // read dataHandler.withdraw.get().userWithdrawsInfo
                    dataHandlerWithdrawGetUserWithdrawsInfo = dataHandlerWithdrawGet.getUserWithdrawsInfo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // With no handler the listener is null, which clears the finish view's click.
            this.mboundView4.setOnClickListener(clickHandlerOnClickFinishAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no withdraw the texts are set to null; tax keeps its text for empty content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountText, dataHandlerWithdrawGetUserWithdrawsInfo);
            com.qx.qx_android.ui.binding.QxBindingAdapter.tax(this.tvTax, dataHandlerWithdrawGetActualMoneyStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWithdrawMoney, dataHandlerWithdrawGetMoneyStr);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler value;
        /**
         * Returns null for a null value, so no listener is installed.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickFinish(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.withdraw
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): dataHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
