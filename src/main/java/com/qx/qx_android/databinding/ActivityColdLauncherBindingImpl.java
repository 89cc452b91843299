/*
 * Concrete binding for activity_cold_launcher that shows the current DataHandler's user.
 * executeBindings follows dataHandler.user to the User, passes its avatar URL to
 * QxBindingAdapter.setAvatarUrl for cvAvatar, and sets its name on the TextView in bindings slot
 * 2. The long mDirtyFlags records what changed: 0x1 for the observed user field, 0x2 for the
 * handler itself and 0x4 for invalidateAll. setDataHandler and the ObservableField callback set
 * bits and request a rebind. executeBindings then takes and clears the mask under this object's
 * lock before it touches the views.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

public class ActivityColdLauncherBindingImpl extends ActivityColdLauncherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0, 1 and 2 are not listed here, and
        // the constructor clears their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_boy, 3);
        sViewsWithIds.put(R.id.rb_gril, 4);
        sViewsWithIds.put(R.id.cb_group, 5);
        sViewsWithIds.put(R.id.gv_age, 6);
        sViewsWithIds.put(R.id.gv_tag, 7);
        sViewsWithIds.put(R.id.tv_nice, 8);
        sViewsWithIds.put(R.id.gv_nice, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityColdLauncherBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, for slots 0 through 9, which mapBindings fills
        // from the tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityColdLauncherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed on is the local field count: one observable, the user ObservableField,
        // registered as local field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.qx.qx_android.ui.widget.NonScrollGridView) bindings[6]
            , (com.qx.qx_android.ui.widget.NonScrollGridView) bindings[9]
            , (com.qx.qx_android.ui.widget.NonScrollGridView) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were on slots 1, 0 and 2 once mapping is done. From here on, these
        // views are reached through fields.
        this.cvAvatar.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view so that later lookups on that view find it.
        setRootTag(root);
        // Marks everything dirty so the first rebind writes the avatar and the name. If no handler
        // has been set, both are written as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x4 alone is enough because executeBindings tests the
                // combined mask 0x7, so any of the three bits causes the full update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value that is present
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the dataHandler variable
        if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.ColdLauncherActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.ColdLauncherActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 0x2 records a handler swap. The field is written before the bit, so the rebind
            // reads the new handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the user ObservableField registered in executeBindings, so the
                // unchecked cast relies on that registration.
                return onChangeDataHandlerUser((android.databinding.ObservableField<com.qx.qx_android.http.bean.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerUser(android.databinding.ObservableField<com.qx.qx_android.http.bean.User> DataHandlerUser, int fieldId) {
        // 0 means the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a new user value. Returning true lets the base class
                    // schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids are ignored, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and reset under the lock. A change that arrives during the update
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerUserName = null;
        com.qx.qx_android.ui.activities.ColdLauncherActivity.DataHandler dataHandler = mDataHandler;
        java.lang.String dataHandlerUserAvatarUrl = null;
        com.qx.qx_android.http.bean.User dataHandlerUserGet = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.User> dataHandlerUser = null;

        // All three bits lead to the same work, so a handler swap, a user change and a full
        // invalidation each read the whole chain again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dataHandler != null) {
                    // read dataHandler.user
                    dataHandlerUser = dataHandler.user;
                }
                // Called even when dataHandlerUser is null, so switching to no handler, or to one
                // without a user field, stops listening to the previous ObservableField.
                updateRegistration(0, dataHandlerUser);


                if (dataHandlerUser != null) {
                    // read dataHandler.user.get()
                    dataHandlerUserGet = dataHandlerUser.get();
                }


                // A null handler, user field or user leaves the name and the avatar URL null, and
                // those nulls are still written to the views below.
                if (dataHandlerUserGet != null) {
                    // read dataHandler.user.get().name
                    dataHandlerUserName = dataHandlerUserGet.getName();
                    // read dataHandler.user.get().avatarUrl
                    dataHandlerUserAvatarUrl = dataHandlerUserGet.getAvatarUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.qx.qx_android.ui.binding.QxBindingAdapter.setAvatarUrl(this.cvAvatar, dataHandlerUserAvatarUrl);
            // For example, a user whose getName returns "Ann" shows "Ann". After
            // setDataHandler(null), the text is set to null and shows as empty.
            this.mboundView2.setText(dataHandlerUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
