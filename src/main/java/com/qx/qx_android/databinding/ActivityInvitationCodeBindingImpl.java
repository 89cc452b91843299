package com.qx.qx_android.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

/**
 * Binds the invitation code form: the code field is kept two-way in sync with
 * dataHandler.invitationCode, the error line shows dataHandler.tip, and the submit view calls
 * clickHandler.onClickToUpgradeVip.
 */
public class ActivityInvitationCodeBindingImpl extends ActivityInvitationCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression. Slots 1 to 3 hold the code field, the
        // error line and the submit view; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_code, 5);
        sViewsWithIds.put(R.id.h2, 6);
    }
    // views
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInvitationCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the typed code back into dataHandler.invitationCode. With no handler or no field
        // the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of dataHandler.invitationCode.get()
            //         is dataHandler.invitationCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInvitationCode);
            // localize variables for thread safety
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNull = false;
            // dataHandler.invitationCode
            android.databinding.ObservableField<java.lang.String> dataHandlerInvitationCode = null;
            // dataHandler
            com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler.invitationCode != null
            boolean dataHandlerInvitationCodeJavaLangObjectNull = false;



            dataHandlerJavaLangObjectNull = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNull) {



                dataHandlerInvitationCode = dataHandler.invitationCode;

                dataHandlerInvitationCodeJavaLangObjectNull = (dataHandlerInvitationCode) != (null);
                if (dataHandlerInvitationCodeJavaLangObjectNull) {



                    // Writing the field triggers onChangeDataHandlerInvitationCode and a rebind of
                    // the same text, which setText skips.
                    dataHandlerInvitationCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityInvitationCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityInvitationCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: invitationCode on local id 0 and tip on local id 1.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.activityRootview.setTag(null);
        this.etInvitationCode.setTag(null);
        this.tvBecomeMember.setTag(null);
        this.tvErrorTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings, so all text, the watcher and
                // the listener are set.
                mDirtyFlags = 0x10L;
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
            setClickHandler((com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is covered only by mask 0x14, so a new click handler rebuilds the listener
            // without re-reading the fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new handler re-reads and re-registers both
            // fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerInvitationCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataHandlerTip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerInvitationCode(android.databinding.ObservableField<java.lang.String> DataHandlerInvitationCode, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerTip(android.databinding.ObservableField<java.lang.String> DataHandlerTip, int fieldId) {
        // Same rule as invitationCode, on bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        android.databinding.ObservableField<java.lang.String> dataHandlerInvitationCode = null;
        java.lang.String dataHandlerInvitationCodeGet = null;
        com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler clickHandler = mClickHandler;
        android.databinding.ObservableField<java.lang.String> dataHandlerTip = null;
        java.lang.String dataHandlerTipGet = null;
        com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler dataHandler = mDataHandler;
        OnClickListenerImpl clickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x14L) != 0) {

                // With a null handler the listener stays null, and the call at the end removes
                // the view's click listener.
                if (clickHandler != null) {
                    // read clickHandler::onClickToUpgradeVip
                    clickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener = (((mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (dataHandler != null) {
                        // read dataHandler.invitationCode
                        dataHandlerInvitationCode = dataHandler.invitationCode;
                    }
                    // Registering even null removes the listener from the previous handler's
                    // field.
                    updateRegistration(0, dataHandlerInvitationCode);


                    if (dataHandlerInvitationCode != null) {
                        // read dataHandler.invitationCode.get()
                        dataHandlerInvitationCodeGet = dataHandlerInvitationCode.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (dataHandler != null) {
                        // read dataHandler.tip
                        dataHandlerTip = dataHandler.tip;
                    }
                    updateRegistration(1, dataHandlerTip);


                    if (dataHandlerTip != null) {
                        // read dataHandler.tip.get()
                        dataHandlerTipGet = dataHandlerTip.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.etInvitationCode, dataHandlerInvitationCodeGet);
        }
        // The watcher is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etInvitationCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etInvitationCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvBecomeMember.setOnClickListener(clickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvErrorTip, dataHandlerTipGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler value;
        /**
         * Returns null for a null value, so no listener is installed.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickToUpgradeVip(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.invitationCode
        flag 1 (0x2L): dataHandler.tip
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): dataHandler
        flag 4 (0x10L): null
    flag mapping end*/
}
