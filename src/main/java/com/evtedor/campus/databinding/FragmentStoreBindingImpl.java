/*
 * Concrete store binding that maps the layout's root FrameLayout, header view and RecyclerView,
 * and otherwise updates no views. It stores the data and click handlers when they are set, but
 * nothing reads them: no observable fields are registered, and executeBindings only clears the
 * dirty flags. As a result, a rebind leaves every view as it was.
 */
package com.evtedor.campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtedor.campus.R;

public class FragmentStoreBindingImpl extends FragmentStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The header view and the list get fixed slots 1 and 2; slot 0 holds the root FrameLayout.
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.recy, 2);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public FragmentStoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentStoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing here is observed.
        super(bindingComponent, root, 0
                , (com.evtedor.campus.component.header.QXHeadersView) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[2]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the invalidateAll bit. executeBindings tests no bits, so this only keeps
                // hasPendingBindings true until the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((com.evtedor.campus.ui.fragmens.StorePageFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.fragmens.StorePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the handler; no flag is set and no rebind is requested, so hasPendingBindings
     * does not change.
     */
    public void setClickHandler(@Nullable com.evtedor.campus.ui.fragmens.StorePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    public void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.StorePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags is the whole pass, and it makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): dataHandler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
