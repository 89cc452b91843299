/*
 * Pushes SettingActivity handler state into the setting layout. The observed versionCode string
 * goes to mboundView3, and three click listeners go to mboundView1, mboundView2 and mboundView4.
 * Setters and the versionCode callback OR a bit into mDirtyFlags under the lock and request a
 * rebind. executeBindings takes and clears the bits, then redoes the text under mask 0xb and the
 * listeners under mask 0xc. The three listener objects are created lazily and reused whenever the
 * click handler changes.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Dirty bits: 0x1 versionCode content changed, 0x2 dataHandler replaced, 0x4 clickHandler
 * replaced, 0x8 full invalidate.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickAboutAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerOnClickUserAgreementAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnClickLogoutAndroidViewViewOnClickListener;

    public ActivitySettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No view ids are mapped, so the five slots are the root LinearLayout and the four
        // TextViews with binding expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: dataHandler.versionCode, local field id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view is kept in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, because it schedules the first pass that
        // touches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both 0xb and 0xc, so setting it alone makes the first pass write the
                // text and all three listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only this binding's own bits; the layout includes no other bindings to check.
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
        // 1: dataHandler, 2: clickHandler
        if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.SettingActivity.DataHandler) variable);
        }
        else if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.SettingActivity.ClickHandler) variable);
        }
        else {
            // Ids other than 1 and 2 are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.SettingActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // A new data handler alone gives flags 0x2: 0x2 & 0xb is nonzero, so versionCode is
            // re-read and re-registered, while 0x2 & 0xc is 0, so the listeners are untouched.
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is the same id setVariable uses for dataHandler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.SettingActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // A new click handler alone gives 0x4, which hits only 0xc, so only the three
            // listeners are rebuilt.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, by updateRegistration in
                // executeBindings.
                return onChangeDataHandlerVersionCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-value change, such as ObservableField.set, sets 0x1, which is in 0xb, so only the
     * version text is redone. Returning true makes the base class request a rebind; other fieldIds
     * return false.
     */
    private boolean onChangeDataHandlerVersionCode(android.databinding.ObservableField<java.lang.String> DataHandlerVersionCode, int fieldId) {
        // 0: all fields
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
        // Snapshot and reset happen under one lock, so a change made during this pass sets new
        // bits and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.qx.qx_android.ui.activities.SettingActivity.DataHandler dataHandler = mDataHandler;
        com.qx.qx_android.ui.activities.SettingActivity.ClickHandler clickHandler = mClickHandler;
        android.databinding.ObservableField<java.lang.String> dataHandlerVersionCode = null;
        java.lang.String dataHandlerVersionCodeGet = null;
        android.view.View.OnClickListener clickHandlerOnClickAboutAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerOnClickUserAgreementAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerOnClickLogoutAndroidViewViewOnClickListener = null;

        // 0xb is versionCode content (0x1), a new dataHandler (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xbL) != 0) {



                if (dataHandler != null) {
                    // read dataHandler.versionCode
                    dataHandlerVersionCode = dataHandler.versionCode;
                }
                // Called even when the field is null, so the watch on a previous handler's
                // versionCode is dropped and field 0 follows the current handler.
                updateRegistration(0, dataHandlerVersionCode);


                // A null handler or field leaves the text null.
                if (dataHandlerVersionCode != null) {
                    // read dataHandler.versionCode.get()
                    dataHandlerVersionCodeGet = dataHandlerVersionCode.get();
                }
        }
        // 0xc is a new clickHandler (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null handler all three locals stay null, and the setOnClickListener calls
                // below remove the old listeners.
                if (clickHandler != null) {
                    // read clickHandler::onClickAbout
                    clickHandlerOnClickAboutAndroidViewViewOnClickListener = (((mClickHandlerOnClickAboutAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAboutAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickAboutAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickUserAgreement
                    clickHandlerOnClickUserAgreementAndroidViewViewOnClickListener = (((mClickHandlerOnClickUserAgreementAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickUserAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerOnClickUserAgreementAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickLogout
                    clickHandlerOnClickLogoutAndroidViewViewOnClickListener = (((mClickHandlerOnClickLogoutAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerOnClickLogoutAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(clickHandlerOnClickAboutAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickHandlerOnClickUserAgreementAndroidViewViewOnClickListener);
            // mboundView3 gets no listener; it only shows the version text.
            this.mboundView4.setOnClickListener(clickHandlerOnClickLogoutAndroidViewViewOnClickListener);
        }
        // A null version string is passed on to the adapter as the text.
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataHandlerVersionCodeGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; setValue replaces it so this one object serves
         * each handler.
         */
        private com.qx.qx_android.ui.activities.SettingActivity.ClickHandler value;
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.SettingActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed only when setValue returned this, which needs a non-null value.
            this.value.onClickAbout(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to onClickUserAgreement.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.SettingActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.qx.qx_android.ui.activities.SettingActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUserAgreement(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to onClickLogout; it is bound to
     * mboundView4.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.SettingActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.qx.qx_android.ui.activities.SettingActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogout(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
