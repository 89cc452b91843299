/*
 * Shows the campus ambassador number string from the data handler's observable ambassador field in
 * the untitled TextView at index 1. Three dirty bits drive the work: 0x1 when the watched
 * ObservableField reports a change, 0x2 when setDataHandler replaces the handler, and 0x4 from
 * invalidateAll. Each path sets its bit and leads to a rebind. For a field change, the base class
 * requests the rebind when onFieldChange returns true. executeBindings takes and clears the flags,
 * moves the watch in slot 0 to the current ObservableField, and reads handler, then field, then
 * value, then string, stopping at any null. All flag updates happen under synchronized(this).
 */
package com.evtedor.campus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtedor.campus.R;

public class HeaderCampusAmbassadorBindingImpl extends HeaderCampusAmbassadorBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view and the text view with ids take indexes 2 and 3. Index 0 is the root
        // FrameLayout and index 1 is the TextView that carries the binding expression; both are
        // found by their binding tags.
        sViewsWithIds.put(R.id.iv_amabassador, 2);
        sViewsWithIds.put(R.id.tv_amabassador_text, 3);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;

    public HeaderCampusAmbassadorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the bound TextView, and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderCampusAmbassadorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is used by updateRegistration for the ambassador
        // ObservableField.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tag that was used to locate this TextView.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Assigning it replaces any other pending bits,
                // which is safe because executeBindings tests the mask 0x7 and so recomputes
                // everything either way.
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
        // 1: dataHandler
        if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.activities.CampusAmabassadorActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.evtedor.campus.ui.activities.CampusAmabassadorActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // OR keeps any bits that are already pending, such as 0x1 from a field change.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding that the dataHandler property, id 1, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, by updateRegistration in executeBindings, so any other
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerAmbassador((android.databinding.ObservableField<com.evtedor.campus.http.bean.Ambassador>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerAmbassador(android.databinding.ObservableField<com.evtedor.campus.http.bean.Ambassador> DataHandlerAmbassador, int fieldId) {
        // 0: the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Returning false means no rebind is requested for this change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and cleared under the lock, a change that arrives during
            // the rest of this method sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerAmbassadorCampusAmbassadorNumStr = null;
        com.evtedor.campus.http.bean.Ambassador dataHandlerAmbassadorGet = null;
        android.databinding.ObservableField<com.evtedor.campus.http.bean.Ambassador> dataHandlerAmbassador = null;
        com.evtedor.campus.ui.activities.CampusAmabassadorActivity.DataHandler dataHandler = mDataHandler;

        // 0x7 covers all three bits, so any change recomputes the whole chain. For example,
        // setDataHandler alone leaves 0x2, and 0x2 & 0x7 = 0x2, so this branch runs.
        if ((dirtyFlags & 0x7L) != 0) {


                if (dataHandler != null) {
                    // read dataHandler.ambassador
                    dataHandlerAmbassador = dataHandler.ambassador;
                }
                // Moves the listener in slot 0 to the current field. Passing null, for example
                // when the handler is null, drops the listener from the old field. Later set()
                // calls on the field then arrive through onFieldChange.
                updateRegistration(0, dataHandlerAmbassador);


                if (dataHandlerAmbassador != null) {
                    // read dataHandler.ambassador.get()
                    dataHandlerAmbassadorGet = dataHandlerAmbassador.get();
                }


                // If the handler, the field or its value is null, the string stays null, and the
                // TextView is given null text.
                if (dataHandlerAmbassadorGet != null) {
                    // read dataHandler.ambassador.get().campusAmbassadorNumStr
                    dataHandlerAmbassadorCampusAmbassadorNumStr = dataHandlerAmbassadorGet.getCampusAmbassadorNumStr();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same mask as the read above, so the text is always set from values
            // computed in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataHandlerAmbassadorCampusAmbassadorNumStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
