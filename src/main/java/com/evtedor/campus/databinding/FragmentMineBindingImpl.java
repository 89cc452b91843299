/*
 * Binds the "mine" fragment's layout to two variables: a MineFragment.ClickHandler that supplies
 * five click actions, and a MineFragment.DataHandler with three observable fields (an
 * invitation-code flag, the user and the account). Setting a variable, or a change in one of the
 * observed fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears the bits and refreshes only the views those bits guard, reading each chain null-safely so
 * that a missing value becomes null, false or 0. The five nested listener classes are created once
 * and then reused, each forwarding one click to the current handler.
 */
package com.evtedor.campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 13 to 20 hold views that have an id but no binding expression. Slots 0 to 12 are
        // the bound views, picked up through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtedor.campus.R.id.rl_introduce, 13);
        sViewsWithIds.put(com.evtedor.campus.R.id.fl_user, 14);
        sViewsWithIds.put(com.evtedor.campus.R.id.iv_more, 15);
        sViewsWithIds.put(com.evtedor.campus.R.id.rl_profit_container, 16);
        sViewsWithIds.put(com.evtedor.campus.R.id.tv_profit_text, 17);
        sViewsWithIds.put(com.evtedor.campus.R.id.horizontal_divider, 18);
        sViewsWithIds.put(com.evtedor.campus.R.id.rl_setting, 19);
        sViewsWithIds.put(com.evtedor.campus.R.id.recy, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickCopyAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnClickSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickHandlerOnClickToProfileAndroidViewViewOnClickListener;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the length of the bindings array, slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the invitation-code flag, the user and the account, which are
        // slots 0, 1 and 2 in both updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.cvAvatar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tv1.setTag(null);
        this.tvCheckX5Core.setTag(null);
        this.tvDetailText.setTag(null);
        this.tvInvitationCode.setTag(null);
        this.tvProfit.setTag(null);
        this.tvSetting.setTag(null);
        this.tvTake.setTag(null);
        this.tvUserName.setTag(null);
        this.tvVipLevel.setTag(null);
        setRootTag(root);
        // Runs one full first pass, so every view is filled and styled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes every mask tested in executeBindings (0x28, 0x31, 0x32, 0x34 and
                // 0x20), so a full refresh updates every view.
                mDirtyFlags = 0x20L;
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
        // Id 2 is the click handler and id 1 is the data handler. Any other id returns false,
        // meaning this layout has no such variable.
        if (2 == variableId) {
            setClickHandler((com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.fragmens.MineFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x8 only enters the 0x28 mask, so a new click handler rebuilds the listeners
            // without re-reading any data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.MineFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 0x10 is inside masks 0x31, 0x32 and 0x34. A new data handler therefore re-reads
            // all three fields and moves each registration to the new handler's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the slot passed to updateRegistration. Any unknown id returns
        // false, meaning the change is not tracked.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerIsShowInviationCode((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDataHandlerUser((android.databinding.ObservableField<com.evtedor.campus.http.bean.User>) object, fieldId);
            case 2 :
                return onChangeDataHandlerAccount((android.databinding.ObservableField<com.evtedor.campus.http.bean.Account>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerIsShowInviationCode(android.databinding.ObservableField<java.lang.Boolean> DataHandlerIsShowInviationCode, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the flag as dirty. The user and
        // account handlers below follow the same rule with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerUser(android.databinding.ObservableField<com.evtedor.campus.http.bean.User> DataHandlerUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerAccount(android.databinding.ObservableField<com.evtedor.campus.http.bean.Account> DataHandlerAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while the views
            // are being updated sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerAccountGetWithdrawalsStr = null;
        com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler clickHandler = mClickHandler;
        com.evtedor.campus.ui.fragmens.MineFragment.DataHandler dataHandler = mDataHandler;
        android.databinding.ObservableField<java.lang.Boolean> dataHandlerIsShowInviationCode = null;
        java.lang.Boolean dataHandlerIsShowInviationCodeGet = null;
        android.databinding.ObservableField<com.evtedor.campus.http.bean.Account> dataHandlerAccount = null;
        boolean dataHandlerUserIfShop = false;
        java.lang.String dataHandlerUserInvitation = null;
        int dataHandlerUserGetRoleId = 0;
        com.evtedor.campus.http.bean.Account dataHandlerAccountGet1 = null;
        java.lang.String dataHandlerUserName = null;
        android.databinding.ObservableField<com.evtedor.campus.http.bean.User> dataHandlerUser = null;
        java.lang.String dataHandlerUserAvatarUrl = null;
        com.evtedor.campus.http.bean.User dataHandlerUserGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxDataHandlerIsShowInviationCodeGet = false;
        java.lang.String dataHandlerAccountEstimateProfitStr = null;
        OnClickListenerImpl clickHandlerOnClickCopyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickHandlerOnClickSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 clickHandlerOnClickToProfileAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 clickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener = null;

        // If clickHandler is null, all five listener locals stay null, and the assignments further
        // down remove any earlier listeners from the views.
        if ((dirtyFlags & 0x28L) != 0) {

                if (clickHandler != null) {
                    // read clickHandler::onClickCopy
                    clickHandlerOnClickCopyAndroidViewViewOnClickListener = (((mClickHandlerOnClickCopyAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCopyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickCopyAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickCheckX5Core
                    clickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener = (((mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickSetting
                    clickHandlerOnClickSettingAndroidViewViewOnClickListener = (((mClickHandlerOnClickSettingAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickSettingAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerOnClickSettingAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickToProfile
                    clickHandlerOnClickToProfileAndroidViewViewOnClickListener = (((mClickHandlerOnClickToProfileAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToProfileAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickHandlerOnClickToProfileAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickTakeMoney
                    clickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener = (((mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // 0x31 covers the flag field itself, the handler and a full refresh. safeUnbox turns a
        // null Boolean into false, so with no handler or no value, both views driven by the flag
        // receive false.
        if ((dirtyFlags & 0x31L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.isShowInviationCode
                    dataHandlerIsShowInviationCode = dataHandler.isShowInviationCode;
                }
                // Runs even when the field is null, so that slot 0 stops observing a field from an
                // earlier handler.
                updateRegistration(0, dataHandlerIsShowInviationCode);


                if (dataHandlerIsShowInviationCode != null) {
                    // read dataHandler.isShowInviationCode.get()
                    dataHandlerIsShowInviationCodeGet = dataHandlerIsShowInviationCode.get();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(dataHandler.isShowInviationCode.get())
                androidDatabindingViewDataBindingSafeUnboxDataHandlerIsShowInviationCodeGet = ViewDataBinding.safeUnbox(dataHandlerIsShowInviationCodeGet);
        }
        // When the user is missing, the five values keep their defaults: false, null, null, null
        // and 0. The avatar, text and level adapters then receive those defaults.
        if ((dirtyFlags & 0x32L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.user
                    dataHandlerUser = dataHandler.user;
                }
                updateRegistration(1, dataHandlerUser);


                if (dataHandlerUser != null) {
                    // read dataHandler.user.get()
                    dataHandlerUserGet = dataHandlerUser.get();
                }


                if (dataHandlerUserGet != null) {
                    // read dataHandler.user.get().ifShop
                    dataHandlerUserIfShop = dataHandlerUserGet.isIfShop();
                    // read dataHandler.user.get().invitation
                    dataHandlerUserInvitation = dataHandlerUserGet.getInvitation();
                    // read dataHandler.user.get().name
                    dataHandlerUserName = dataHandlerUserGet.getName();
                    // read dataHandler.user.get().avatarUrl
                    dataHandlerUserAvatarUrl = dataHandlerUserGet.getAvatarUrl();
                    // read dataHandler.user.get().roleId
                    dataHandlerUserGetRoleId = dataHandlerUserGet.getRoleId();
                }
        }
        // When the account is missing, both profit strings stay null and the two text views are
        // cleared.
        if ((dirtyFlags & 0x34L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.account
                    dataHandlerAccount = dataHandler.account;
                }
                updateRegistration(2, dataHandlerAccount);


                if (dataHandlerAccount != null) {
                    // read dataHandler.account.get()
                    dataHandlerAccountGet1 = dataHandlerAccount.get();
                }


                if (dataHandlerAccountGet1 != null) {
                    // read dataHandler.account.get().withdrawalsStr
                    dataHandlerAccountGetWithdrawalsStr = dataHandlerAccountGet1.getWithdrawalsStr();
                    // read dataHandler.account.get().estimateProfitStr
                    dataHandlerAccountEstimateProfitStr = dataHandlerAccountGet1.getEstimateProfitStr();
                }
        }
        // Uses the same 0x32 mask as the read above, so these views are written only in a pass
        // that has just recomputed the user values.
        if ((dirtyFlags & 0x32L) != 0) {

            com.evtedor.campus.ui.binding.QxBindingAdapter.setAvatarUrl(this.cvAvatar, dataHandlerUserAvatarUrl);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.mboundView4, dataHandlerUserIfShop);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitationCode, dataHandlerUserInvitation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataHandlerUserName);
            // roleId is an int, so a missing user reaches userLevel as 0 rather than null.
            com.evtedor.campus.ui.binding.QxBindingAdapter.userLevel(this.tvVipLevel, dataHandlerUserGetRoleId);
        }
        // The copy action is attached to mboundView8, and take-money is attached to tvDetailText
        // rather than to tvTake.
        if ((dirtyFlags & 0x28L) != 0) {

            this.cvAvatar.setOnClickListener(clickHandlerOnClickToProfileAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(clickHandlerOnClickCopyAndroidViewViewOnClickListener);
            this.tvCheckX5Core.setOnClickListener(clickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener);
            this.tvDetailText.setOnClickListener(clickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener);
            this.tvSetting.setOnClickListener(clickHandlerOnClickSettingAndroidViewViewOnClickListener);
        }
        // A single boolean drives the visibility of both mboundView8 and tv1, so the two views
        // always show or hide together.
        if ((dirtyFlags & 0x31L) != 0) {

            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.mboundView8, androidDatabindingViewDataBindingSafeUnboxDataHandlerIsShowInviationCodeGet);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.tv1, androidDatabindingViewDataBindingSafeUnboxDataHandlerIsShowInviationCodeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfit, dataHandlerAccountEstimateProfitStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTake, dataHandlerAccountGetWithdrawalsStr);
        }
        // The bold value is fixed, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvProfit, true);
            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvTake, true);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to. It is replaced in place on each rebind.
         */
        private com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value;
        /**
         * Returns null when the handler is null. The view then gets no listener at all, instead of
         * one that would call a method on a null value.
         */
        public OnClickListenerImpl setValue(com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the handler's onClickCopy with the clicked view.
            this.value.onClickCopy(view); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, and forwards to onClickCheckX5Core.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickCheckX5Core(view); 
        }
    }
    /**
     * Follows the same pattern, and forwards clicks on tvSetting to onClickSetting.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSetting(view); 
        }
    }
    /**
     * Follows the same pattern, and forwards avatar clicks to onClickToProfile.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value;
        public OnClickListenerImpl3 setValue(com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickToProfile(view); 
        }
    }
    /**
     * Follows the same pattern, and forwards clicks on tvDetailText to onClickTakeMoney.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value;
        public OnClickListenerImpl4 setValue(com.evtedor.campus.ui.fragmens.MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickTakeMoney(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.isShowInviationCode
        flag 1 (0x2L): dataHandler.user
        flag 2 (0x4L): dataHandler.account
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): dataHandler
        flag 5 (0x20L): null
    flag mapping end*/

}
