/*
 * Connects the bind-phone layout to a BindPhoneActivity.DataHandler in both directions. The phone,
 * code and tip ObservableFields fill the two EditTexts and the error TextView, and text changed in
 * those views is written back into the same fields. Dirty bits record what must be redone: 0x1
 * phone, 0x2 code, 0x4 tip, 0x10 a new DataHandler and 0x20 a full invalidate. Setters and
 * field-change callbacks set bits and request a rebind. executeBindings takes the bits,
 * re-registers listeners on the current fields, and updates only the views whose bits are set.
 */
package com.qx.qx_android.databinding;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qx.qx_android.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no bound expression take slots 4 to 11; slot 0 is the root and slots
        // 1 to 3 are the phone, code and tip views.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_phone, 5);
        sViewsWithIds.put(R.id.h2, 6);
        sViewsWithIds.put(R.id.ll_code, 7);
        sViewsWithIds.put(R.id.iv_lock, 8);
        sViewsWithIds.put(R.id.tv_get_code, 9);
        sViewsWithIds.put(R.id.h1, 10);
        sViewsWithIds.put(R.id.tv_bind_phone, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Fires when the phone EditText's text changes and copies that text into
        // dataHandler.phone; it does nothing when the handler or the field is null.
        @Override
        public void onChange() {
            // Inverse of dataHandler.phone.get()
            //         is dataHandler.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInputPhone);
            // localize variables for thread safety
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNullDataHandler = false;
            // dataHandler
            com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler.phone
            android.databinding.ObservableField<java.lang.String> dataHandlerPhone = null;
            // dataHandler.phone != null
            boolean dataHandlerPhoneJavaLangObjectNullDataHandlerPhone = false;


            dataHandlerJavaLangObjectNullDataHandler = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNullDataHandler) {


                dataHandlerPhone = dataHandler.phone;

                dataHandlerPhoneJavaLangObjectNullDataHandlerPhone = (dataHandlerPhone) != (null);
                if (dataHandlerPhoneJavaLangObjectNullDataHandlerPhone) {


                    // Setting the field reaches onChangeDataHandlerPhone through the registered
                    // listener, which sets 0x1 so the next pass writes the phone text back to the
                    // view.
                    dataHandlerPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener tvCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back as for phone, from tvCode into dataHandler.code.
        @Override
        public void onChange() {
            // Inverse of dataHandler.code.get()
            //         is dataHandler.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvCode);
            // localize variables for thread safety
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNullDataHandler = false;
            // dataHandler
            com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler.code != null
            boolean dataHandlerCodeJavaLangObjectNullDataHandlerCode = false;
            // dataHandler.code
            android.databinding.ObservableField<java.lang.String> dataHandlerCode = null;


            dataHandlerJavaLangObjectNullDataHandler = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNullDataHandler) {


                dataHandlerCode = dataHandler.code;

                dataHandlerCodeJavaLangObjectNullDataHandlerCode = (dataHandlerCode) != (null);
                if (dataHandlerCodeJavaLangObjectNullDataHandlerCode) {


                    dataHandlerCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener tvErrorTipandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back, from the tvErrorTip TextView into dataHandler.tip.
        @Override
        public void onChange() {
            // Inverse of dataHandler.tip.get()
            //         is dataHandler.tip.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvErrorTip);
            // localize variables for thread safety
            // dataHandler.tip != null
            boolean dataHandlerTipJavaLangObjectNullDataHandlerTip = false;
            // dataHandler
            com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNullDataHandler = false;
            // dataHandler.tip
            android.databinding.ObservableField<java.lang.String> dataHandlerTip = null;


            dataHandlerJavaLangObjectNullDataHandler = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNullDataHandler) {


                dataHandlerTip = dataHandler.tip;

                dataHandlerTipJavaLangObjectNullDataHandlerTip = (dataHandlerTip) != (null);
                if (dataHandlerTipJavaLangObjectNullDataHandlerTip) {


                    dataHandlerTip.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 12 slots: the root, three bound views and eight views found by id.
     */
    public ActivityBindPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityBindPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable fields are tracked: phone at local id 0, code at 1 and tip at 2.
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[1]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.qx.qx_android.component.countdown.CountDownTextView) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        // Tags are cleared only on the root and the three views this binding writes to; views
        // found by id keep theirs.
        this.etInputPhone.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCode.setTag(null);
        this.tvErrorTip.setTag(null);
        setRootTag(root);
        // Starts with 0x20, so the first pass sets all three texts and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2: clickHandler, 1: dataHandler
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler) variable);
        } else if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler) variable);
        } else {
            // Any other id is refused with false and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler ClickHandler) {
        // Stores the handler only; no dirty bit is set and no rebind is requested, and
        // executeBindings does not read it.
        this.mClickHandler = ClickHandler;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized (this) {
            // 0x10 is in every read mask, so a new handler re-reads all three fields and
            // re-registers their listeners.
            mDirtyFlags |= 0x10L;
        }
        // 1 is the dataHandler variable id, the same one setVariable uses.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots: 0 phone, 1 code, 2 tip.
        switch (localFieldId) {
            case 0:
                return onChangeDataHandlerPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeDataHandlerCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeDataHandlerTip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-value change (fieldId 0) of phone sets 0x1 and returns true to report the change;
     * any other field id returns false.
     */
    private boolean onChangeDataHandlerPhone(android.databinding.ObservableField<java.lang.String> DataHandlerPhone, int fieldId) {
        // 0: all fields
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for code, with bit 0x2.
     */
    private boolean onChangeDataHandlerCode(android.databinding.ObservableField<java.lang.String> DataHandlerCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for tip, with bit 0x4.
     */
    private boolean onChangeDataHandlerTip(android.databinding.ObservableField<java.lang.String> DataHandlerTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so edits made during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerPhoneJavaLangObjectNullDataHandlerPhoneGet = null;
        com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler dataHandler = mDataHandler;
        java.lang.String dataHandlerCodeJavaLangObjectNullDataHandlerCodeGet = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerCode = null;
        java.lang.String dataHandlerTipJavaLangObjectNullDataHandlerTipGet = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerPhone = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerTip = null;

        // 0x37 is the union of the three read masks, so reads run when any field, the handler or a
        // full invalidate is pending.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is phone 0x1, new handler 0x10 or invalidate 0x20; if only code changed (0x2),
            // this block is skipped and phone's registration stays as it is.
            if ((dirtyFlags & 0x31L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.phone
                    dataHandlerPhone = dataHandler.phone;
                }
                // Moves the phone listener to the current field, or removes it when the handler or
                // field is null.
                updateRegistration(0, dataHandlerPhone);


                if (dataHandlerPhone != null) {
                    // read dataHandler.phone.get()
                    dataHandlerPhoneJavaLangObjectNullDataHandlerPhoneGet = dataHandlerPhone.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.code
                    dataHandlerCode = dataHandler.code;
                }
                // Registration slot 1 tracks code; it is read under mask 0x32.
                updateRegistration(1, dataHandlerCode);


                if (dataHandlerCode != null) {
                    // read dataHandler.code.get()
                    dataHandlerCodeJavaLangObjectNullDataHandlerCodeGet = dataHandlerCode.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.tip
                    dataHandlerTip = dataHandler.tip;
                }
                // Registration slot 2 tracks tip; it is read under mask 0x34.
                updateRegistration(2, dataHandlerTip);


                if (dataHandlerTip != null) {
                    // read dataHandler.tip.get()
                    dataHandlerTipJavaLangObjectNullDataHandlerTipGet = dataHandlerTip.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Phone text is written under 0x31, the same mask that read it, so it is written only
            // after a fresh read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInputPhone, dataHandlerPhoneJavaLangObjectNullDataHandlerPhoneGet);
        }
        // Text watchers are attached only when 0x20 is set, as after the constructor's
        // invalidateAll, and not on each field change.
        if ((dirtyFlags & 0x20L) != 0) {

            // The three null arguments skip the before, on and after callbacks; only the inverse
            // listener is installed, carrying typed text back into the DataHandler.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etInputPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvErrorTip, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvErrorTipandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Code text uses mask 0x32, matching its read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, dataHandlerCodeJavaLangObjectNullDataHandlerCodeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Tip text uses mask 0x34, matching its read; a missing handler or tip passes null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorTip, dataHandlerTipJavaLangObjectNullDataHandlerTipGet);
        }
    }
}
