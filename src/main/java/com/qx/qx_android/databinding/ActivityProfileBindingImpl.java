/*
 * Keeps the profile views in step with two handler variables and the user field the data handler
 * exposes. Each setter, and the user field's change callback, ORs a bit into mDirtyFlags under the
 * binding's lock and asks for a rebind. executeBindings later takes and clears all bits at once.
 * It then redoes only the groups whose mask those bits hit: one group installs the click listener,
 * the other writes the five user views. The constructor stores every view before invalidateAll,
 * since that call schedules the first full pass.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the profile rows to dataHandler.user: avatar (through the avatarUrl adapter), name, phone,
 * area and invitation code. The shipping address row calls
 * clickHandler.onClickMyShippingAddress.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickMyShippingAddressAndroidViewViewOnClickListener;

    public ActivityProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so no slot comes from a view id. Slot 0 is the root and slots 1
        // to 6 are the views with binding expressions, which matches the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: dataHandler.user on local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is kept in its field; from then on the binding
        // reaches the views only through these fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag attaches this binding to the root view, so a later lookup through
        // DataBindingUtil.getBinding on that root finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared by the setters, the field callback and executeBindings, so each
        // read or write of it holds this lock.
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Any id other than 1 or 2 returns false, telling the caller that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 2: clickHandler, 1: dataHandler
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.ProfileActivity.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.ProfileActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.ProfileActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        // Setting only the click handler leaves the flags at 0x2. Since 0x2 & 0xa is nonzero, the
        // listener is rebuilt; since 0x2 & 0xd is 0, the user rows are left alone.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // The pass is scheduled, not run here, so setting both handlers in a row can be served by
        // one pass with flags 0x6.
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.ProfileActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // A new handler re-reads user and moves the listener to its field.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the id setVariable uses for dataHandler, just as 2 is used for
        // clickHandler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one ever registered, through updateRegistration in
        // executeBindings; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerUser((android.databinding.ObservableField<com.qx.qx_android.http.bean.User>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when the field reports a whole-value change, as ObservableField.set does.
     * Returning true makes the base class request a rebind; any other fieldId is ignored.
     */
    private boolean onChangeDataHandlerUser(android.databinding.ObservableField<com.qx.qx_android.http.bean.User> DataHandlerUser, int fieldId) {
        // 0 is the id for "all properties changed"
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
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null, so a null handler, field or user anywhere in the chain leaves
        // every later value null.
        java.lang.String dataHandlerUserGetAvatarUrl = null;
        java.lang.String dataHandlerUserGetName = null;
        java.lang.String dataHandlerUserGetPhone = null;
        java.lang.String dataHandlerUserGetArea = null;
        java.lang.String dataHandlerUserGetInvitation = null;
        com.qx.qx_android.http.bean.User dataHandlerUserGet = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.User> dataHandlerUser = null;
        // The handler fields are read once into locals, so the whole pass uses one pair of
        // handlers even if a setter runs meanwhile.
        com.qx.qx_android.ui.activities.ProfileActivity.ClickHandler clickHandler = mClickHandler;
        com.qx.qx_android.ui.activities.ProfileActivity.DataHandler dataHandler = mDataHandler;
        OnClickListenerImpl clickHandlerOnClickMyShippingAddressAndroidViewViewOnClickListener = null;

        // 0xa is clickHandler (0x2) or a full refresh (0x8). For example, flags of 0x1 from a user
        // change skip this block.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null handler the local stays null, and the later setOnClickListener(null)
                // removes the listener left by the previous handler.
                if (clickHandler != null) {
                    // read clickHandler::onClickMyShippingAddress
                    clickHandlerOnClickMyShippingAddressAndroidViewViewOnClickListener = (((mClickHandlerOnClickMyShippingAddressAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickMyShippingAddressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickMyShippingAddressAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // 0xd covers user content (0x1), a new dataHandler (0x4) and a full refresh (0x8). A user
        // change alone gives 0x1 & 0xd = 0x1, so this block runs while the listener block does
        // not.
        if ((dirtyFlags & 0xdL) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.user
                    dataHandlerUser = dataHandler.user;
                }
                // Called even with null, so the listener is dropped from a previous handler's
                // field.
                updateRegistration(0, dataHandlerUser);


                // A null data handler, or a user field that holds null, leaves all five strings
                // null.
                if (dataHandlerUser != null) {
                    // read dataHandler.user.get()
                    dataHandlerUserGet = dataHandlerUser.get();
                }


                if (dataHandlerUserGet != null) {
                    // read dataHandler.user.get().avatarUrl
                    dataHandlerUserGetAvatarUrl = dataHandlerUserGet.getAvatarUrl();
                    // read dataHandler.user.get().name
                    dataHandlerUserGetName = dataHandlerUserGet.getName();
                    // read dataHandler.user.get().phone
                    dataHandlerUserGetPhone = dataHandlerUserGet.getPhone();
                    // read dataHandler.user.get().area
                    dataHandlerUserGetArea = dataHandlerUserGet.getArea();
                    // read dataHandler.user.get().invitation
                    dataHandlerUserGetInvitation = dataHandlerUserGet.getInvitation();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // With no user the texts are set to null and the avatar shows the default image.
            com.qx.qx_android.ui.binding.QxBindingAdapter.setAvatarUrl(this.mboundView1, dataHandlerUserGetAvatarUrl);
            // Name, phone, area and invitation code go to mboundView2 through mboundView5, in that
            // order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataHandlerUserGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataHandlerUserGetPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataHandlerUserGetArea);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataHandlerUserGetInvitation);
        }
        // Uses the same 0xa mask as the listener block, so the row is only touched when its
        // listener was just computed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView6.setOnClickListener(clickHandlerOnClickMyShippingAddressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to. setValue swaps it, so one listener object serves
         * each handler in turn.
         */
        private com.qx.qx_android.ui.activities.ProfileActivity.ClickHandler value;
        /**
         * Returns null for a null value, so no listener is installed.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.ProfileActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // This object is installed only when setValue returned it, which requires a non-null
            // value, so value is set when a click arrives.
            this.value.onClickMyShippingAddress(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.user
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): dataHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
