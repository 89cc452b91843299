/*
 * Binds the views of a scrolling layout to two variables: a MinePageFragment.ClickHandler and a
 * MinePageFragment.DataHandler. The DataHandler's user and account ObservableFields feed the text,
 * avatar, level and visibility adapters. Setters and observable callbacks only OR bits into
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose inputs changed. The constructor maps the
 * views and then calls invalidateAll, so the first pass sets every view, including bold styling
 * that runs only on a full invalidation. Five small listener classes forward clicks to the current
 * ClickHandler and are reused across rebinds.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.fragmens.MinePageFragment;

public class FragmentPageMineBindingImpl extends FragmentPageMineBinding  {

    /**
     * No included layouts, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 13–19 of the bindings array for views that have ids but take no
        // bound value; slots 0–12 hold the views that bindings write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_status_bar_divider, 13);
        sViewsWithIds.put(R.id.up_level, 14);
        sViewsWithIds.put(R.id.rl_invitation_container, 15);
        sViewsWithIds.put(R.id.tv_profit, 16);
        sViewsWithIds.put(R.id.ll_profit_container, 17);
        sViewsWithIds.put(R.id.tv_withdraw_text, 18);
        sViewsWithIds.put(R.id.recy, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Bound views that the base class does not expose; the number in each name is the view's slot
     * in the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private OnClickListenerImpl1 mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener;
    /**
     * Cached listeners, created the first time a non-null clickHandler is bound and then reused,
     * with only their handler swapped, on later rebinds.
     */
    private OnClickListenerImpl4 mClickHandlerOnClickToProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl mClickHandlerOnClickToUpLevelAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener;

    /**
     * Asks mapBindings for 20 slots, indexes 0–19, which covers the highest slot put in
     * sViewsWithIds (19).
     */
    public FragmentPageMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPageMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 matches the two observables registered in executeBindings: slot
        // 0 for user and slot 1 for account.
        super(bindingComponent, root, 2
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            );
        // Clears the layout tag on each bound view once mapBindings has located it, leaving the
        // view's tag free.
        this.cvAvatar.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvInvitationCode.setTag(null);
        this.tvName.setTag(null);
        this.tvWithdrawMoney.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup from that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first full pass; until executeBindings runs, the views keep their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already satisfies every mask tested
                // in executeBindings (0x14, 0x1b, 0x19, 0x10, 0x1a all contain 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value the field holds before
        // invalidateAll first runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 2 goes to setClickHandler and id 1 to setDataHandler; a value of the wrong
        // type throws ClassCastException at the cast, and any other id returns false without
        // changing state.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((MinePageFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((MinePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler in the base-class field, marks bit 0x4, notifies observers of property 2
     * and schedules a rebind; of the masks in executeBindings, only 0x14 (listener wiring)
     * contains 0x4.
     */
    public void setClickHandler(@Nullable MinePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 lies in both 0x19 and 0x1a, so a new DataHandler rereads user and account and moves
     * both observer registrations to its fields. Example: 0x8 & 0x19 = 0x8 and 0x8 & 0x1a = 0x8,
     * while 0x8 & 0x14 = 0.
     */
    public void setDataHandler(@Nullable MinePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 for user, 1
        // for account); any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerUser((android.databinding.ObservableField<com.qx.qx_android.http.bean.User>) object, fieldId);
            case 1 :
                return onChangeDataHandlerAccount((android.databinding.ObservableField<com.qx.qx_android.http.bean.Account>) object, fieldId);
        }
        return false;
    }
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
    private boolean onChangeDataHandlerAccount(android.databinding.ObservableField<com.qx.qx_android.http.bean.Account> DataHandlerAccount, int fieldId) {
        // Only fieldId 0 (the whole Account value replaced) marks 0x2. Example: 0x2 & 0x1a = 0x2
        // but 0x2 & 0x19 = 0, so only the three account text views update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set by another thread while this
        // pass runs stay in mDirtyFlags for the next pass instead of being wiped when it ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, so a missing handler or value reaches the adapters as
        // null text and role 0, and listeners are detached.
        int dataHandlerUserRoleId = 0;
        java.lang.String dataHandlerAccountTotalProfit = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.User> dataHandlerUser = null;
        java.lang.String dataHandlerUserInvitation = null;
        com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler clickHandler = mClickHandler;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Account> dataHandlerAccount = null;
        java.lang.String dataHandlerAccountAccountStr = null;
        java.lang.String dataHandlerUserName = null;
        com.qx.qx_android.ui.fragmens.MinePageFragment.DataHandler dataHandler = mDataHandler;
        java.lang.String dataHandlerAccountEstimateProfitStr = null;
        com.qx.qx_android.http.bean.User dataHandlerUserGet = null;
        com.qx.qx_android.http.bean.Account dataHandlerAccountGet = null;
        java.lang.String dataHandlerUserAvatarUrl = null;
        boolean dataHandlerUserRoleIdInt3 = false;
        OnClickListenerImpl clickHandlerOnClickToUpLevelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickHandlerOnClickToWithdrawAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickHandlerOnClickToMyProfitAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 clickHandlerOnClickToProfileAndroidViewViewOnClickListener = null;

        // Mask 0x14 means the click handler changed or everything was invalidated; with a null
        // clickHandler all five listener locals stay null.
        if ((dirtyFlags & 0x14L) != 0) {

                if (clickHandler != null) {
                    // listener objects are reused and only rebound to the current handler
                    clickHandlerOnClickToUpLevelAndroidViewViewOnClickListener = (((mClickHandlerOnClickToUpLevelAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToUpLevelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickToUpLevelAndroidViewViewOnClickListener).setValue(clickHandler));
                    clickHandlerOnClickToWithdrawAndroidViewViewOnClickListener = (((mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener).setValue(clickHandler));
                    clickHandlerOnClickToMyProfitAndroidViewViewOnClickListener = (((mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener).setValue(clickHandler));
                    clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = (((mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener).setValue(clickHandler));
                    clickHandlerOnClickToProfileAndroidViewViewOnClickListener = (((mClickHandlerOnClickToProfileAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToProfileAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickHandlerOnClickToProfileAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }


        // Mask 0x1b is user, account, dataHandler or full; a change to clickHandler alone (0x4)
        // skips all DataHandler reads.
        if ((dirtyFlags & 0x1bL) != 0) {



            // Mask 0x19 is the user field changed, a new dataHandler, or full.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (dataHandler != null) {
                        // read dataHandler.user
                        dataHandlerUser = dataHandler.user;
                    }
                    // Points observable slot 0 at the user field held now, so a later set on it
                    // arrives as onFieldChange(0) and marks 0x1; a null dataHandler passes null
                    // here.
                    updateRegistration(0, dataHandlerUser);


                    if (dataHandlerUser != null) {
                        // read dataHandler.user.get()
                        dataHandlerUserGet = dataHandlerUser.get();
                    }


                    // With no user, the strings stay null and roleId stays 0, so roleId != 3 is
                    // true and the level row is shown. Example: roleId 3 gives false, roleId 1
                    // gives true.
                    if (dataHandlerUserGet != null) {
                        // read dataHandler.user.get().invitation
                        dataHandlerUserInvitation = dataHandlerUserGet.getInvitation();
                        // read dataHandler.user.get().name
                        dataHandlerUserName = dataHandlerUserGet.getName();
                        // read dataHandler.user.get().avatarUrl
                        dataHandlerUserAvatarUrl = dataHandlerUserGet.getAvatarUrl();
                        // read dataHandler.user.get().roleId
                        dataHandlerUserRoleId = dataHandlerUserGet.getRoleId();
                    }


                    // read dataHandler.user.get().roleId != 3
                    dataHandlerUserRoleIdInt3 = dataHandlerUserRoleId != 3;
            }
                // Mask 0x1a is the account field changed, a new dataHandler, or full.
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (dataHandler != null) {
                        // read dataHandler.account
                        dataHandlerAccount = dataHandler.account;
                    }
                    // Points observable slot 1 at the account field held now, so its changes mark
                    // 0x2 through onFieldChange.
                    updateRegistration(1, dataHandlerAccount);


                    if (dataHandlerAccount != null) {
                        // read dataHandler.account.get()
                        dataHandlerAccountGet = dataHandlerAccount.get();
                    }


                    if (dataHandlerAccountGet != null) {
                        // read dataHandler.account.get().totalProfit
                        dataHandlerAccountTotalProfit = dataHandlerAccountGet.getTotalProfit();
                        // read dataHandler.account.get().accountStr
                        dataHandlerAccountAccountStr = dataHandlerAccountGet.getAccountStr();
                        // read dataHandler.account.get().estimateProfitStr
                        dataHandlerAccountEstimateProfitStr = dataHandlerAccountGet.getEstimateProfitStr();
                    }
            }
    }
        // Applies the user values together: avatar, level-row visibility from roleId != 3, level
        // image from roleId, invitation text and name.
        if ((dirtyFlags & 0x19L) != 0) {

            com.qx.qx_android.ui.binding.QxBindingAdapter.setAvatarUrl(this.cvAvatar, dataHandlerUserAvatarUrl);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.mboundView2, dataHandlerUserRoleIdInt3);
            com.qx.qx_android.ui.binding.QxBindingAdapter.userLevel(this.mboundView4, dataHandlerUserRoleId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataHandlerUserInvitation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataHandlerUserName);
        }
        // The bold arguments are constants, so they run only on a full invalidation (bit 0x10) and
        // not on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView10, true);
            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView6, true);
            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView9, true);
            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvInvitationCode, true);
        }
        // Passing a null local detaches that view's listener, which is what happens when
        // clickHandler is null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.cvAvatar.setOnClickListener(clickHandlerOnClickToProfileAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(clickHandlerOnClickToWithdrawAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickHandlerOnClickToUpLevelAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(clickHandlerOnClickToMyProfitAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener);
        }
        // Applies total profit, estimate text and account text; with no account these are set to
        // null.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataHandlerAccountTotalProfit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataHandlerAccountEstimateProfitStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWithdrawMoney, dataHandlerAccountAccountStr);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;
        /**
         * Returns null for a null handler, so the caller's local stays null and
         * setOnClickListener(null) detaches the listener.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards a click on mboundView2 to onClickToUpLevel of the handler given at the last
            // setValue.
            this.value.onClickToUpLevel(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on mboundView12 to onClickToWithdraw.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickToWithdraw(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on mboundView7 to onClickToMyProfit.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickToMyProfit(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on mboundView8 to onClickCheckProfit.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;
        public OnClickListenerImpl3 setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickCheckProfit(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on cvAvatar to onClickToProfile.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;
        public OnClickListenerImpl4 setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickToProfile(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.user
        flag 1 (0x2L): dataHandler.account
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): dataHandler
        flag 4 (0x10L): null
    flag mapping end*/
}
