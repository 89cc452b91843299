/*
 * Connects the three text views of the login layout to a ClickHandler through listener objects
 * that are built once and then reused. setClickHandler stores the handler, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears
 * mDirtyFlags, rebinds each listener to the current handler and installs it on its view.
 * mDirtyFlags is the shared state, and every read or write of it holds the lock on this instance.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the three login views to the ClickHandler: slot 1 closes, slot 2 starts the WeChat login,
 * slot 3 the QQ login.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view has an id, so mapBindings places the four views into their slots from their binding
     * tags alone.
     */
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
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickWeChatLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerOnClickQQLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnClickCloseAndroidViewViewOnClickListener;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are the root LinearLayout plus the three TextViews, matching bindings[0] to
        // bindings[3] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Storing this binding on the root lets a later bind call on the same view return this
        // instance.
        setRootTag(root);
        // Sets bit 0x2 so the first pass installs the listeners, or clears them if no handler is
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh and 0x1 marks a new click handler. The 0x3 mask in
                // executeBindings covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as a pending binding.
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
            // A null variable passes the cast and clears the handler; an object of another type
            // throws ClassCastException.
            setClickHandler((com.qx.qx_android.ui.activities.LoginActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.LoginActivity.ClickHandler ClickHandler) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 also reads
        // this handler.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same clickHandler id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setClickHandler call that runs
            // during the pass sets the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickHandlerOnClickWeChatLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickHandlerOnClickQQLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickHandlerOnClickCloseAndroidViewViewOnClickListener = null;
        // The handler is read once, so all three listeners in this pass use the same handler.
        com.qx.qx_android.ui.activities.LoginActivity.ClickHandler clickHandler = mClickHandler;

        // Example: after setClickHandler the flags are 0x1, and 0x1 & 0x3 = 1, so the listeners
        // are rebuilt; after invalidateAll they are 0x2 and also pass; after a pass they are 0 and
        // nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (clickHandler != null) {
                    // listener objects are reused and only rebound to the current handler
                    clickHandlerOnClickWeChatLoginAndroidViewViewOnClickListener = (((mClickHandlerOnClickWeChatLoginAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickWeChatLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickWeChatLoginAndroidViewViewOnClickListener).setValue(clickHandler));
                    clickHandlerOnClickQQLoginAndroidViewViewOnClickListener = (((mClickHandlerOnClickQQLoginAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickQQLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerOnClickQQLoginAndroidViewViewOnClickListener).setValue(clickHandler));
                    clickHandlerOnClickCloseAndroidViewViewOnClickListener = (((mClickHandlerOnClickCloseAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCloseAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerOnClickCloseAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no handler the listeners stay null, which removes any earlier click listener.
            this.mboundView1.setOnClickListener(clickHandlerOnClickCloseAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickHandlerOnClickWeChatLoginAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickHandlerOnClickQQLoginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value;
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * leave no listener installed.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // No null check here, because setValue returns null for a null handler and then this
            // listener is never installed.
            this.value.onClickWeChatLogin(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards the click to onClickQQLogin and is
     * installed on the third text view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickQQLogin(view); 
        }
    }
    /**
     * Same pattern again, forwarding to onClickClose; it is installed on the first text view.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickClose(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
