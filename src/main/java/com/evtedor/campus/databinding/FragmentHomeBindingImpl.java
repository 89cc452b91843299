/*
 * Binds the home fragment's layout to a HomePageFragment.DataHandler and shows the selected
 * campus's name in the store-name text view. The constructor finds every view once and marks the
 * whole binding dirty. After that, setDataHandler, or a change to the handler's observable campus
 * field, sets bits in mDirtyFlags and asks for a rebind. executeBindings later reads and clears
 * those bits under the lock and updates only the views the set bits cover. Bit 0x4 marks a full
 * refresh, which is the only pass that also applies the bold style.
 */
package com.evtedor.campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtedor.campus.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no binding expression, and each is mapped to its slot in the
        // bindings array that mapBindings returns. Slots 0 and 1 are missing from this map and are
        // filled by the bound container and the store-name view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.recy, 3);
        sViewsWithIds.put(R.id.ll_store, 4);
        sViewsWithIds.put(R.id.status_view, 5);
    }

    public FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the length of the bindings array, which covers slots 0 to 5 and so the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches the single campus field
        // that executeBindings registers in slot 0. Each cast depends on the slot number given in
        // sViewsWithIds, so changing one without the other makes the cast fail.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.evtedor.campus.component.header.QXHeadersView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.yanzhenjie.sofia.StatusView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the two bound views now that mapBindings has used them to find these
        // views.
        this.flContainer.setTag(null);
        this.tvStoreName.setTag(null);
        setRootTag(root);
        // Runs one full first pass, so the name text and the bold style are applied before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes both the 0x7 test and
                // the 0x4 test in executeBindings.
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
        // Id 1 is the dataHandler variable. Any other id returns false, which tells the caller
        // this binding has no such variable.
        if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the next pass reads the campus field again from
            // the new handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the campus ObservableField that executeBindings registers
                // through updateRegistration(0, ...).
                return onChangeDataHandlerCampus((android.databinding.ObservableField<com.evtedor.campus.http.bean.Campus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerCampus(android.databinding.ObservableField<com.evtedor.campus.http.bean.Campus> DataHandlerCampus, int fieldId) {
        // Only fieldId 0 marks the campus as dirty. Any other id is ignored and returns false.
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
            // Copies the flags and clears them inside the lock. A change that arrives during the
            // binding pass then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerCampusGetName = null;
        com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler dataHandler = mDataHandler;
        android.databinding.ObservableField<com.evtedor.campus.http.bean.Campus> dataHandlerCampus = null;
        com.evtedor.campus.http.bean.Campus dataHandlerCampusGet = null;

        // 0x7 covers the campus field, the handler and the full-refresh bit, and any of these can
        // change the name. If any link in handler -> campus -> value is null, the name stays null.
        // For example, setDataHandler(null) sets 0x2, the campus field becomes null, and the text
        // view is given null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dataHandler != null) {
                    // read dataHandler.campus
                    dataHandlerCampus = dataHandler.campus;
                }
                // Runs even when the field is null. This moves registration 0 off a campus field
                // that belonged to an earlier handler, so that field's changes stop marking this
                // binding dirty.
                updateRegistration(0, dataHandlerCampus);


                if (dataHandlerCampus != null) {
                    // read dataHandler.campus.get()
                    dataHandlerCampusGet = dataHandlerCampus.get();
                }


                if (dataHandlerCampusGet != null) {
                    // read dataHandler.campus.get().name
                    dataHandlerCampusGetName = dataHandlerCampusGet.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, dataHandlerCampusGetName);
        }
        // The bold value is fixed, so it is applied only on a full refresh and not on every change
        // to the name.
        if ((dirtyFlags & 0x4L) != 0) {

            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvStoreName, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.campus
        flag 1 (0x2L): dataHandler
        flag 2 (0x4L): null
    flag mapping end*/

}
