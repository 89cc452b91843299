/*
 * Concrete binding for activity_guide that routes clicks on ivGuide to the current ClickHandler's
 * onClickNextGuide. setClickHandler sets dirty bit 0x1 and invalidateAll sets 0x2, and either bit
 * makes executeBindings rebuild the listener. That method reuses a single OnClickListenerImpl per
 * binding, points it at the handler and installs it. When the handler is null, it installs null
 * instead.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickNextGuideAndroidViewViewOnClickListener;

    public ActivityGuideBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0, which holds the root ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityGuideBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        // Clears the mapping tag on the root ImageView before this binding attaches itself to
        // root.
        this.ivGuide.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is the id of the clickHandler variable
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.GuideActivity.ClickHandler) variable);
        }
        else {
            // Any id other than 2 is rejected with false. For id 2, an object that is not a
            // ClickHandler throws ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.GuideActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 2, the same id setVariable accepts, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        android.view.View.OnClickListener clickHandlerOnClickNextGuideAndroidViewViewOnClickListener = null;
        com.qx.qx_android.ui.activities.GuideActivity.ClickHandler clickHandler = mClickHandler;

        // 0x3 covers both the handler bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the listener stays null, so the setOnClickListener call
                // below clears the listener on ivGuide.
                if (clickHandler != null) {
                    // read clickHandler::onClickNextGuide
                    clickHandlerOnClickNextGuideAndroidViewViewOnClickListener = (((mClickHandlerOnClickNextGuideAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickNextGuideAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickNextGuideAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivGuide.setOnClickListener(clickHandlerOnClickNextGuideAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.GuideActivity.ClickHandler value;
        /**
         * Returns null for a null handler, so the caller installs no listener. Otherwise it
         * returns this same instance, so repeated rebinds reuse one object.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.GuideActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the handler stored by the last setValue call.
            this.value.onClickNextGuide(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
