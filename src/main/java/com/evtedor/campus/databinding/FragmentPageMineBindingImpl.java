/*
 * Binds a layout to a fragment's data handler and click handler: the user's avatar, name,
 * invitation text and role level, the account's profit and withdrawal texts, and four click
 * listeners. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, and then updates only
 * the view groups whose mask matches. The user and account ObservableFields are registered as
 * local fields 0 and 1 each time they are read, so their later changes come back through
 * onFieldChange. Listener stubs are kept in fields and reused across rebinds.
 */
package com.evtedor.campus.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtedor.campus.R;
import com.evtedor.campus.http.bean.Account;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.ui.binding.QxBindingAdapter;

import gartatro.com.base.bindingadapter.textview.ViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentPageMineBindingImpl extends FragmentPageMineBinding {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array. Slots
     * 12 to 17 come after the expression-bound views in slots 0 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each slot here must match the index the private constructor casts; for example, recy at
        // 17 is passed to the superclass as the RecyclerView argument.
        sViewsWithIds.put(R.id.iv_status_bar_divider, 12);
        sViewsWithIds.put(R.id.rl_invitation_container, 13);
        sViewsWithIds.put(R.id.tv_profit, 14);
        sViewsWithIds.put(R.id.ll_profit_container, 15);
        sViewsWithIds.put(R.id.tv_withdraw_text, 16);
        sViewsWithIds.put(R.id.recy, 17);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView tvWithdraw;
    @NonNull
    private final ImageView ivUserLevel;
    @NonNull
    private final TextView tvInvitation;
    @NonNull
    private final TextView tvMyProfit;
    @NonNull
    private final TextView tvCheckProfit;
    @NonNull
    private final TextView tvEstimateProfit;
    @NonNull
    private final TextView tvTotalProfit;
    // variables
    private OnClickListenerImpl mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener;
    /**
     * Each stub is created on the first rebind that has a click handler and is then reused,
     * re-pointed at the current handler through setValue.
     */
    private OnClickListenerImpl1 mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickHandlerOnClickToProfileAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and collects 18 views into an array, indexed as in
     * sViewsWithIds and the layout's tags, which the private constructor then unpacks.
     */
    public FragmentPageMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentPageMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching registration slots 0 (user) and
        // 1 (account) used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
                , (CircleImageView) bindings[1]
                , (android.view.View) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.support.v7.widget.RecyclerView) bindings[17]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[16]
        );
        // Tags are cleared once the views have been mapped; the root instead receives the
        // binding's own tag through setRootTag.
        this.cvAvatar.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvWithdraw = (android.widget.TextView) bindings[11];
        this.tvWithdraw.setTag(null);
        this.ivUserLevel = (android.widget.ImageView) bindings[3];
        this.ivUserLevel.setTag(null);
        this.tvInvitation = (android.widget.TextView) bindings[5];
        this.tvInvitation.setTag(null);
        this.tvMyProfit = (android.widget.TextView) bindings[6];
        this.tvMyProfit.setTag(null);
        this.tvCheckProfit = (android.widget.TextView) bindings[7];
        this.tvCheckProfit.setTag(null);
        this.tvEstimateProfit = (android.widget.TextView) bindings[8];
        this.tvEstimateProfit.setTag(null);
        this.tvTotalProfit = (android.widget.TextView) bindings[9];
        this.tvTotalProfit.setTag(null);
        this.tvInvitationCode.setTag(null);
        this.tvName.setTag(null);
        this.tvWithdrawMoney.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of OR-ing is enough because 0x10 is part of every mask that
                // executeBindings tests. This one bit refreshes every view group, including the
                // bold styling, which runs on no other bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use, so a bit set on
        // another thread is seen.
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
        // Variable id 2 is the click handler and 1 is the data handler; any other id returns
        // false, so the caller knows this layout has no such variable.
        if (2 == variableId) {
            setClickHandler((com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.fragmens.MinePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is tested only by mask 0x14, so a new click handler re-wires the four
            // listeners without re-reading user or account data.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers with the same id that setVariable uses for this variable, then
        // schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.MinePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 0x8 is part of both 0x19 and 0x1a, so a new data handler re-reads both
            // observable fields and moves both registrations to the new handler's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 for the user field and 1 for the
        // account field. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerUser((android.databinding.ObservableField<com.evtedor.campus.http.bean.User>) object, fieldId);
            case 1 :
                return onChangeDataHandlerAccount((android.databinding.ObservableField<com.evtedor.campus.http.bean.Account>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerUser(android.databinding.ObservableField<com.evtedor.campus.http.bean.User> DataHandlerUser, int fieldId) {
        // Only a notification with field id 0 sets the user bit; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerAccount(android.databinding.ObservableField<com.evtedor.campus.http.bean.Account> DataHandlerAccount, int fieldId) {
        // Same rule as for the user field, but this sets the account bit 0x2.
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataHandlerAccountEstimateProfitStr = null;
        String dataHandlerUserInvitation = null;
        String dataHandlerUserName = null;
        ObservableField<User> dataHandlerUserField = null;
        com.evtedor.campus.http.bean.User dataHandlerUser = null;
        java.lang.String dataHandlerAccountAccountStr = null;
        int dataHandlerUserRoleId = 0;
        java.lang.String dataHandlerAccountTotalProfit = null;
        ObservableField<Account> dataHandlerAccountField = null;
        com.evtedor.campus.http.bean.Account dataHandlerAccount = null;
        // Both handlers are read once into locals, and the whole pass uses those values.
        com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler clickHandler = mClickHandler;
        OnClickListenerImpl clickHandlerOnClickToWithdraw = null;
        OnClickListenerImpl1 clickHandlerOnClickToMyProfit = null;
        OnClickListenerImpl2 clickHandlerOnClickCheckProfit = null;
        OnClickListenerImpl3 clickHandlerOnClickToProfile = null;
        java.lang.String dataHandlerUserAvatarUrl = null;
        com.evtedor.campus.ui.fragmens.MinePageFragment.DataHandler dataHandler = mDataHandler;

        // Mask 0x14 is clickHandler or invalidateAll. With a null click handler all four locals
        // stay null, and the setOnClickListener calls below then clear the views' listeners.
        if ((dirtyFlags & 0x14L) != 0) {
            if (clickHandler != null) {
                // listener stubs are created once and rebound to the current click handler
                if (mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickHandlerOnClickToWithdraw = mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener.setValue(clickHandler);
                if (mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                clickHandlerOnClickToMyProfit = mClickHandlerOnClickToMyProfitAndroidViewViewOnClickListener.setValue(clickHandler);
                if (mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                clickHandlerOnClickCheckProfit = mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener.setValue(clickHandler);
                if (mClickHandlerOnClickToProfileAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickToProfileAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                clickHandlerOnClickToProfile = mClickHandlerOnClickToProfileAndroidViewViewOnClickListener.setValue(clickHandler);
            }
        }

            // Mask 0x19 is user, dataHandler or invalidateAll. For example, after setDataHandler
            // the flags hold 0x8, and 0x8 & 0x19 = 0x8, so the user is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (dataHandler != null) {
                        // read dataHandler.user
                        dataHandlerUserField = dataHandler.user;
                    }
                    // Registration runs even when the field is null, which clears the old slot-0
                    // registration; a non-null field is then observed as local field 0.
                    updateRegistration(0, dataHandlerUserField);

                    if (dataHandlerUserField != null) {
                        dataHandlerUser = dataHandlerUserField.get();
                    }

                    // With no user, the three strings stay null and roleId stays 0, and the
                    // adapters below receive these defaults.
                    if (dataHandlerUser != null) {
                        // read dataHandler.user.invitation
                        dataHandlerUserInvitation = dataHandlerUser.getInvitation();
                        // read dataHandler.user.name
                        dataHandlerUserName = dataHandlerUser.getName();
                        // read dataHandler.user.avatarUrl
                        dataHandlerUserAvatarUrl = dataHandlerUser.getAvatarUrl();
                        // read dataHandler.user.roleId
                        dataHandlerUserRoleId = dataHandlerUser.getRoleId();
                    }
            }
            // Mask 0x1a is account, dataHandler or invalidateAll. An account change alone gives
            // 0x2, which 0x19 and 0x14 both miss, so only the three account texts are refreshed.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (dataHandler != null) {
                        // read dataHandler.account
                        dataHandlerAccountField = dataHandler.account;
                    }
                    // Slot 1 must stay distinct from slot 0 because onFieldChange routes
                    // notifications by this number.
                    updateRegistration(1, dataHandlerAccountField);

                    if (dataHandlerAccountField != null) {
                        dataHandlerAccount = dataHandlerAccountField.get();
                    }

                    if (dataHandlerAccount != null) {
                        // read dataHandler.account.estimateProfitStr
                        dataHandlerAccountEstimateProfitStr = dataHandlerAccount.getEstimateProfitStr();
                        // read dataHandler.account.totalProfit
                        dataHandlerAccountTotalProfit = dataHandlerAccount.getTotalProfit();
                        // read dataHandler.account.accountStr
                        dataHandlerAccountAccountStr = dataHandlerAccount.getAccountStr();
                    }
            }
        // Same mask as the user read above, so these adapters run only in a pass where the user
        // values were re-read.
        if ((dirtyFlags & 0x19L) != 0) {
            QxBindingAdapter.setAvatarUrl(this.cvAvatar, dataHandlerUserAvatarUrl);
            QxBindingAdapter.userLevel(this.ivUserLevel, dataHandlerUserRoleId);
            TextViewBindingAdapter.setText(this.tvInvitation, dataHandlerUserInvitation);
            TextViewBindingAdapter.setText(this.tvName, dataHandlerUserName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.cvAvatar.setOnClickListener(clickHandlerOnClickToProfile);
            this.tvWithdraw.setOnClickListener(clickHandlerOnClickToWithdraw);
            this.tvMyProfit.setOnClickListener(clickHandlerOnClickToMyProfit);
            this.tvCheckProfit.setOnClickListener(clickHandlerOnClickCheckProfit);
        }
        // Bold styling depends on no variable, so it is applied only on a full invalidation, which
        // the constructor triggers once.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.bold(this.tvInvitation, true);
            ViewBindingAdapter.bold(this.tvEstimateProfit, true);
            ViewBindingAdapter.bold(this.tvTotalProfit, true);
            ViewBindingAdapter.bold(this.tvInvitationCode, true);
        }
        // With no account, null texts are passed straight to the TextView adapter.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvEstimateProfit, dataHandlerAccountEstimateProfitStr);
            TextViewBindingAdapter.setText(this.tvTotalProfit, dataHandlerAccountTotalProfit);
            TextViewBindingAdapter.setText(this.tvWithdrawMoney, dataHandlerAccountAccountStr);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that the stub forwards clicks to; setValue replaces it on each rebind that has a
         * click handler.
         */
        private com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value;
        /**
         * Returning null for a null handler means the caller attaches no listener at all, so a
         * view never holds a stub with no handler to call.
         */
        public OnClickListenerImpl setValue(com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // No null check here: the stub is attached only after setValue has returned it, and
            // that requires a non-null value.
            this.value.onClickToWithdraw(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to onClickToMyProfit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickToMyProfit(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickCheckProfit.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickCheckProfit(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickToProfile; executeBindings attaches it to the
     * avatar.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value;
        public OnClickListenerImpl3 setValue(com.evtedor.campus.ui.fragmens.MinePageFragment.ClickHandler value) {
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
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
