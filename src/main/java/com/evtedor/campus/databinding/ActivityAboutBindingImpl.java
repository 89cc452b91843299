/*
 * Keeps the About screen's text view showing the data handler's observable versionCode. Changes
 * set bits in mDirtyFlags, from invalidateAll, setDataHandler or a versionCode notification.
 * requestRebind leads to executeBindings, which clears the bits under the lock, re-reads the value
 * and re-registers the observer on the current versionCode field.
 */
package com.evtedor.campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtedor.campus.BR;
import com.evtedor.campus.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView has an id of its own; it lands in bindings slot 2.
        sViewsWithIds.put(R.id.recy, 2);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root RelativeLayout, 1 the text view, 2 the RecyclerView from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 2 instead of ORing, replacing the all-ones start; that bit alone
                // makes executeBindings refresh the text.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the dataHandler variable id, the same one setDataHandler announces; any other id
        // is rejected with false.
        if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.activities.AboutActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.evtedor.campus.ui.activities.AboutActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 1 marks the handler itself changed, so the next pass re-reads versionCode from
            // the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerVersionCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerVersionCode(android.databinding.ObservableField<java.lang.String> DataHandlerVersionCode, int fieldId) {
        // Only a whole-object change counts; notifications for other field ids leave the flags
        // alone and return false.
        if (fieldId == BR._all) {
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
            // Flags are copied and cleared in one locked step so a change arriving mid-pass sets
            // fresh bits for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerVersionCodeGet = null;
        com.evtedor.campus.ui.activities.AboutActivity.DataHandler dataHandler = mDataHandler;
        android.databinding.ObservableField<java.lang.String> dataHandlerVersionCode = null;

        // Mask 0x7 covers all three bits: e.g. after setDataHandler only 0x2 is set, 0x2 & 0x7 is
        // nonzero, so the value is re-read and the text reset.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dataHandler != null) {
                    // read dataHandler.versionCode
                    dataHandlerVersionCode = dataHandler.versionCode;
                }
                // Called even with null, which moves observation to the new field or drops it.
                updateRegistration(0, dataHandlerVersionCode);


                if (dataHandlerVersionCode != null) {
                    // read dataHandler.versionCode.get()
                    dataHandlerVersionCodeGet = dataHandlerVersionCode.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataHandlerVersionCodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.versionCode
        flag 1 (0x2L): dataHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
