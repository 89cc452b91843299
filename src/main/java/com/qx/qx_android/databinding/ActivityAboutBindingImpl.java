/*
 * Binds the About screen layout to an AboutActivity.DataHandler and shows its observable
 * versionCode in the TextView at slot 1. Pending work is kept as bits in mDirtyFlags: 0x1 when
 * versionCode's value changes, 0x2 when a new DataHandler is set, and 0x4 on a full invalidate.
 * Setters and change callbacks set bits and request a rebind. executeBindings later takes and
 * clears the bits and pushes the current text into the view.
 */
package com.qx.qx_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qx.qx_android.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has an id but no expression, so it is found by id into slot 2; slots 0
        // and 1 are the root and the bound TextView.
        sViewsWithIds.put(R.id.recy, 2);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the total slot count: root, TextView and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding listens to; only versionCode, at local
        // id 0.
        super(bindingComponent, root, 1
                , (android.support.v7.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the text even before a DataHandler is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 1: dataHandler
        if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.AboutActivity.DataHandler) variable);
        } else {
            // Unknown ids leave the binding unchanged and report false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.AboutActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataHandlerVersionCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0) of versionCode sets 0x1 and returns true; other field
     * ids are ignored.
     */
    private boolean onChangeDataHandlerVersionCode(android.databinding.ObservableField<java.lang.String> DataHandlerVersionCode, int fieldId) {
        // 0: all fields
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.qx.qx_android.ui.activities.AboutActivity.DataHandler dataHandler = mDataHandler;
        java.lang.String dataHandlerVersionCodeJavaLangObjectNullCheckDataHandlerVersionCodeGet = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerVersionCode = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (dataHandler != null) {
                // read dataHandler.versionCode
                dataHandlerVersionCode = dataHandler.versionCode;
            }
            // Moves the listener to the current versionCode field, or drops it when the handler or
            // field is null, so later set() calls reach onFieldChange with local id 0.
            updateRegistration(0, dataHandlerVersionCode);


            if (dataHandlerVersionCode != null) {
                // read dataHandler.versionCode.get()
                dataHandlerVersionCodeJavaLangObjectNullCheckDataHandlerVersionCodeGet = dataHandlerVersionCode.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the handler or its versionCode is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataHandlerVersionCodeJavaLangObjectNullCheckDataHandlerVersionCodeGet);
        }
    }
}
