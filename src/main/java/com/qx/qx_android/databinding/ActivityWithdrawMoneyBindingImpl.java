/*
 * Binds the withdraw-money screen to a WithdrawActivity DataHandler and ClickHandler. The setters
 * and the three observable-field callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. Text typed into the code and amount EditTexts goes back into the DataHandler through two
 * inverse listeners, and that change returns through onFieldChange. The withdraw button is styled
 * active only when the Alipay name, user and id card, the amount and the code are all non-empty.
 */
package com.qx.qx_android.databinding;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.AliAccount;
import com.qx.qx_android.ui.activities.WithdrawActivity;

import gartatro.com.base.bindingadapter.textview.ViewBindingAdapter;

public class ActivityWithdrawMoneyBindingImpl extends ActivityWithdrawMoneyBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no expressions; each is mapped to a slot from 13 to 25 of the
        // bindings array so the constructor can pass it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 13);
        sViewsWithIds.put(R.id.d1, 14);
        sViewsWithIds.put(R.id.tv_tip, 15);
        sViewsWithIds.put(R.id.tv_get_msg_code, 16);
        sViewsWithIds.put(R.id.tv_tip2, 17);
        sViewsWithIds.put(R.id.tv_careful, 18);
        sViewsWithIds.put(R.id.tv_careful2, 19);
        sViewsWithIds.put(R.id.tv_careful3, 20);
        sViewsWithIds.put(R.id.tv_careful4, 21);
        sViewsWithIds.put(R.id.tv_careful5, 22);
        sViewsWithIds.put(R.id.tv_careful7, 23);
        sViewsWithIds.put(R.id.tv_careful8, 24);
        sViewsWithIds.put(R.id.tv_careful9, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Withdraw button: it receives the onClickToWithdraw listener and the gold or grey background
     * chosen from canWithdraw.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Given hasAlipayName for visibility, so it tracks whether the selected account has an Alipay
     * name.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Receives the onClickWithdrawAll listener.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickToChoiceAccountAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first bind that has a handler and is then reused; on
     * later passes setValue only swaps its ClickHandler.
     */
    private OnClickListenerImpl1 mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnClickToAlipayTutorialAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickHandlerOnClickWithdrawAllAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etCode's text changes and copies the text into dataHandler.code. That set
        // comes back through onFieldChange as bit 0x1. If there is no DataHandler or no code
        // field, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of dataHandler.code.get()
            String dataHandlerCodeGet = TextViewBindingAdapter.getTextString(etCode);
            // dataHandler
            com.qx.qx_android.ui.activities.WithdrawActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler.code != null
            boolean dataHandlerCodeJavaLangObjectNull = false;
            // dataHandler.code
            ObservableField<String> dataHandlerCode = null;
            // dataHandler.code.set(((java.lang.String) callbackArg_0))
            boolean dataHandlerCodeSetCallbackArg0InObservableFieldJavaLangStringAndroidTextTextViewGetTextString = false;
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNull = false;



            dataHandlerJavaLangObjectNull = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNull) {


                dataHandlerCode = dataHandler.code;

                dataHandlerCodeJavaLangObjectNull = (dataHandlerCode) != (null);
                if (dataHandlerCodeJavaLangObjectNull) {




                    dataHandlerCodeSetCallbackArg0InObservableFieldJavaLangStringAndroidTextTextViewGetTextString = true;
                }
            }
            // This flag is true only when both dataHandler and its code field were non-null, so
            // set is never reached on a null field.
            if (dataHandlerCodeSetCallbackArg0InObservableFieldJavaLangStringAndroidTextTextViewGetTextString) {
                    dataHandlerCode.set(((java.lang.String) dataHandlerCodeGet));
            }
        }
    };
    /**
     * Same round trip for etMoney and dataHandler.withdrawMoney; a successful set comes back as
     * bit 0x2 through onChangeDataHandlerWithdrawMoney.
     */
    private android.databinding.InverseBindingListener etMoneyandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataHandler.withdrawMoney.get()
            String dataHandlerWithdrawMoneyGet = TextViewBindingAdapter.getTextString(etMoney);
            // dataHandler
            com.qx.qx_android.ui.activities.WithdrawActivity.DataHandler dataHandler = mDataHandler;
            // dataHandler.withdrawMoney != null
            boolean dataHandlerWithdrawMoneyJavaLangObjectNull = false;
            // dataHandler.withdrawMoney
            ObservableField<String> dataHandlerWithdrawMoney = null;
            // dataHandler.withdrawMoney.set(((java.lang.String) callbackArg_0))
            boolean dataHandlerWithdrawMoneySetCallbackArg0InObservableFieldJavaLangStringAndroidTextTextViewGetTextString = false;
            // dataHandler != null
            boolean dataHandlerJavaLangObjectNull = false;



            dataHandlerJavaLangObjectNull = (dataHandler) != (null);
            if (dataHandlerJavaLangObjectNull) {


                dataHandlerWithdrawMoney = dataHandler.withdrawMoney;

                dataHandlerWithdrawMoneyJavaLangObjectNull = (dataHandlerWithdrawMoney) != (null);
                if (dataHandlerWithdrawMoneyJavaLangObjectNull) {




                    dataHandlerWithdrawMoneySetCallbackArg0InObservableFieldJavaLangStringAndroidTextTextViewGetTextString = true;
                }
            }
            if (dataHandlerWithdrawMoneySetCallbackArg0InObservableFieldJavaLangStringAndroidTextTextViewGetTextString) {
                    dataHandlerWithdrawMoney.set(((java.lang.String) dataHandlerWithdrawMoneyGet));
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1;

    public ActivityWithdrawMoneyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 26-slot array. The static views sit at the
        // sViewsWithIds indexes and the views that carry expressions sit in the lower slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawMoneyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this class registers, matching the local ids 0, 1
        // and 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.qx.qx_android.component.countdown.CountDownTextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.etCode.setTag(null);
        this.etMoney.setTag(null);
        this.ivAliPay.setTag(null);
        this.llUnchoice.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlAccount.setTag(null);
        this.tvAccount.setTag(null);
        this.tvAccountName.setTag(null);
        this.tvCareful6.setTag(null);
        this.tvSymbol.setTag(null);
        setRootTag(root);
        // Sets bit 0x20, so the first executeBindings binds every value and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings tests, so this forces a full
                // pass; it replaces the pending bits rather than adding to them.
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
        // Variable id 2 goes to the click handler and id 1 to the data handler; any other id
        // returns false, so the caller can tell it was not applied.
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.WithdrawActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler ClickHandler) {
        // The handler is stored before bit 0x8 is set, so the rebind sees the new one; 0x8 only
        // appears in mask 0x28, so just the click listeners are refreshed.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.WithdrawActivity.DataHandler DataHandler) {
        // Bit 0x10 falls in every data mask (0x31, 0x32, 0x34, 0x37), so a new DataHandler
        // re-reads and re-registers all three fields and recomputes the button state.
        this.mDataHandler = DataHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for code, 1 for withdrawMoney,
        // 2 for aliAccount; an unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerCode((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataHandlerWithdrawMoney((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataHandlerAliAccount((ObservableField<com.qx.qx_android.http.bean.AliAccount>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerCode(ObservableField<java.lang.String> dataHandlerCode, int fieldId) {
        // Only fieldId 0 counts as a change here; any other property id is ignored and the views
        // are left as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerWithdrawMoney(ObservableField<java.lang.String> dataHandlerWithdrawMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHandlerAliAccount(ObservableField<com.qx.qx_android.http.bean.AliAccount> dataHandlerAliAccount, int fieldId) {
        // Bit 0x4 drives the account views through mask 0x34 and the button checks through 0x37.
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
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawActivity.ClickHandler clickHandler = mClickHandler;
        WithdrawActivity.DataHandler dataHandler = mDataHandler;
        OnClickListenerImpl clickHandlerOnClickToChoiceAccount = null;
        OnClickListenerImpl1 clickHandlerOnClickToWithdraw = null;
        OnClickListenerImpl2 clickHandlerOnClickToAlipayTutorial = null;
        OnClickListenerImpl3 clickHandlerOnClickWithdrawAll = null;
        ObservableField<String> dataHandlerCode = null;
        ObservableField<String> dataHandlerWithdrawMoney = null;
        ObservableField<AliAccount> dataHandlerAliAccount = null;
        String dataHandlerCodeGet = null;
        String dataHandlerWithdrawMoneyGet = null;
        AliAccount dataHandlerAliAccountGet = null;
        String dataHandlerAliAccountGetLogo = null;
        String dataHandlerAliAccountGetAlipayUser = null;
        String dataHandlerAliAccountGetAlipayName = null;
        boolean alipayNameEmpty = false;
        boolean hasAlipayName = false;
        boolean hasAlipayUser = false;

        // 0x28 means the click handler changed or a full pass is running. With a null handler, all
        // four listener locals stay null and the views lose their click listeners.
        if ((dirtyFlags & 0x28L) != 0) {
            if (clickHandler != null) {
                // read clickHandler::onClickToChoiceAccount
                if (mClickHandlerOnClickToChoiceAccountAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickToChoiceAccountAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickHandlerOnClickToChoiceAccount = mClickHandlerOnClickToChoiceAccountAndroidViewViewOnClickListener.setValue(clickHandler);
                // read clickHandler::onClickToWithdraw
                if (mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                clickHandlerOnClickToWithdraw = mClickHandlerOnClickToWithdrawAndroidViewViewOnClickListener.setValue(clickHandler);
                // read clickHandler::onClickToAlipayTutorial
                if (mClickHandlerOnClickToAlipayTutorialAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickToAlipayTutorialAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                clickHandlerOnClickToAlipayTutorial = mClickHandlerOnClickToAlipayTutorialAndroidViewViewOnClickListener.setValue(clickHandler);
                // read clickHandler::onClickWithdrawAll
                if (mClickHandlerOnClickWithdrawAllAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickWithdrawAllAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                clickHandlerOnClickWithdrawAll = mClickHandlerOnClickWithdrawAllAndroidViewViewOnClickListener.setValue(clickHandler);
            }
        }
        // 0x37 covers any of the three fields, a new DataHandler or a full pass. Inside it the
        // account is always read and registered, because hasAlipayName feeds the button checks
        // even when only the code or the amount changed.
        if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        if (dataHandler != null) {
                            // read dataHandler.code
                            dataHandlerCode = dataHandler.code;
                        }
                        // Registration runs with whatever object was read, including null, so the
                        // watched field follows the current DataHandler.
                        updateRegistration(0, dataHandlerCode);


                        if (dataHandlerCode != null) {
                            // read dataHandler.code.get()
                            dataHandlerCodeGet = dataHandlerCode.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (dataHandler != null) {
                            // read dataHandler.withdrawMoney
                            dataHandlerWithdrawMoney = dataHandler.withdrawMoney;
                        }
                        updateRegistration(1, dataHandlerWithdrawMoney);


                        if (dataHandlerWithdrawMoney != null) {
                            // read dataHandler.withdrawMoney.get()
                            dataHandlerWithdrawMoneyGet = dataHandlerWithdrawMoney.get();
                        }
                }
                if (dataHandler != null) {
                    // read dataHandler.aliAccount
                    dataHandlerAliAccount = dataHandler.aliAccount;
                }
                updateRegistration(2, dataHandlerAliAccount);


                if (dataHandlerAliAccount != null) {
                    // read dataHandler.aliAccount.get()
                    dataHandlerAliAccountGet = dataHandlerAliAccount.get();
                }

                // Logo and user are only needed for the account views, so they are read under
                // 0x34; the 0x80 branch below reads the user again when the button checks need it.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (dataHandlerAliAccountGet != null) {
                            // read dataHandler.aliAccount.get().getLogo()
                            dataHandlerAliAccountGetLogo = dataHandlerAliAccountGet.getLogo();
                            // read dataHandler.aliAccount.get().getAlipayUser()
                            dataHandlerAliAccountGetAlipayUser = dataHandlerAliAccountGet.getAlipayUser();
                        }
                        // read !TextUtils.isEmpty(dataHandler.aliAccount.get().getAlipayUser())
                        hasAlipayUser = !TextUtils.isEmpty(dataHandlerAliAccountGetAlipayUser);
                }
                if (dataHandlerAliAccountGet != null) {
                    // read dataHandler.aliAccount.get().getAlipayName()
                    dataHandlerAliAccountGetAlipayName = dataHandlerAliAccountGet.getAlipayName();
                }
                // read TextUtils.isEmpty(dataHandler.aliAccount.get().getAlipayName())
                alipayNameEmpty = TextUtils.isEmpty(dataHandlerAliAccountGetAlipayName);
                // read !TextUtils.isEmpty(dataHandler.aliAccount.get().getAlipayName())
                hasAlipayName = !alipayNameEmpty;
                // Bits 0x80 and 0x40 record this branch for the steps below; only when a name
                // exists does the user have to be checked.
                if (hasAlipayName) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // Needed when, for example, only the code changed (dirty 0x1): mask 0x34 was skipped, so
        // without this re-read hasAlipayUser would still be false.
        if ((dirtyFlags & 0x80L) != 0) {
            if (dataHandlerAliAccountGet != null) {
                // read dataHandler.aliAccount.get().getAlipayUser()
                dataHandlerAliAccountGetAlipayUser = dataHandlerAliAccountGet.getAlipayUser();
            }
            hasAlipayUser = !TextUtils.isEmpty(dataHandlerAliAccountGetAlipayUser);
        }

        // alipay name and alipay user are both set
        boolean hasNameAndUser = false;
        if ((dirtyFlags & 0x37L) != 0) {
            // Short-circuits to false when the name is empty. An account with a name but an empty
            // user also gives false, which sets 0x400 and keeps every later step false.
            hasNameAndUser = hasAlipayName ? hasAlipayUser : false;
            if (hasNameAndUser) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }

        // account is complete when the id card is set as well
        boolean accountComplete = false;
        // The id card is checked only after the name and user pass, and it is read straight from
        // the account object.
        if ((dirtyFlags & 0x800L) != 0) {
            // read !TextUtils.isEmpty(dataHandler.aliAccount.get().getIdCard())
            accountComplete = !TextUtils.isEmpty(dataHandlerAliAccountGet != null ? dataHandlerAliAccountGet.getIdCard() : null);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // Combines with hasNameAndUser; bits 0x2000 and 0x1000 tell the next step whether the
            // amount must be read.
            accountComplete = hasNameAndUser ? accountComplete : false;
            if (accountComplete) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        else {
            accountComplete = false;
        }

        boolean hasWithdrawMoney = false;
        // The amount is re-read here because mask 0x32 is skipped when only the code or the
        // account changed.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (dataHandler != null) {
                // read dataHandler.withdrawMoney
                dataHandlerWithdrawMoney = dataHandler.withdrawMoney;
            }
            updateRegistration(1, dataHandlerWithdrawMoney);
            if (dataHandlerWithdrawMoney != null) {
                // read dataHandler.withdrawMoney.get()
                dataHandlerWithdrawMoneyGet = dataHandlerWithdrawMoney.get();
            }
            hasWithdrawMoney = !TextUtils.isEmpty(dataHandlerWithdrawMoneyGet);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            hasWithdrawMoney = accountComplete ? hasWithdrawMoney : false;
            if (hasWithdrawMoney) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        else {
            hasWithdrawMoney = false;
        }

        // withdraw button is active when account, amount and code are all filled in
        boolean canWithdraw = false;
        // The code is checked last and only when every earlier check passed; it is re-read because
        // 0x31 may not have run. For example, a complete account and an amount with an empty code
        // gives canWithdraw false.
        if ((dirtyFlags & 0x200L) != 0) {
            if (dataHandler != null) {
                // read dataHandler.code
                dataHandlerCode = dataHandler.code;
            }
            updateRegistration(0, dataHandlerCode);
            if (dataHandlerCode != null) {
                // read dataHandler.code.get()
                dataHandlerCodeGet = dataHandlerCode.get();
            }
            canWithdraw = !TextUtils.isEmpty(dataHandlerCodeGet);
        }
        long activeFlags = dirtyFlags & 0x37L;
        // Clears canWithdraw when no data bits were set or the amount check failed, so it ends
        // true only through the full chain.
        if (activeFlags == 0 || !hasWithdrawMoney) {
            canWithdraw = false;
        }

    // The code box is rewritten only when the code, the DataHandler or everything changed; an
    // amount or account change leaves its text alone.
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.etCode, dataHandlerCodeGet);
    }
    // Watchers and bold styling are applied only on a full pass (0x20), and the constructor's
    // invalidateAll ensures such a pass happens.
    if ((dirtyFlags & 0x20L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.etMoney, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMoneyandroidTextAttrChanged);
        ViewBindingAdapter.bold(this.tvAccount, true);
        ViewBindingAdapter.bold(this.tvAccountName, true);
        ViewBindingAdapter.bold(this.tvSymbol, true);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        TextViewBindingAdapter.setText(this.etMoney, dataHandlerWithdrawMoneyGet);
    }
    // llUnchoice receives alipayNameEmpty, while mboundView4 and tvAccountName receive its
    // inverse, hasAlipayName; tvAccount is tied to whether the user text is non-empty.
    if ((dirtyFlags & 0x34L) != 0) {
            gartatro.com.base.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.ivAliPay, dataHandlerAliAccountGetLogo, 0);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.llUnchoice, alipayNameEmpty);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.mboundView4, hasAlipayName);
            TextViewBindingAdapter.setText(this.tvAccount, dataHandlerAliAccountGetAlipayUser);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.tvAccount, hasAlipayUser);
            TextViewBindingAdapter.setText(this.tvAccountName, dataHandlerAliAccountGetAlipayName);
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.tvAccountName, hasAlipayName);
    }
    // Null locals from a null handler clear these listeners.
    if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView12.setOnClickListener(clickHandlerOnClickToWithdraw);
            this.mboundView9.setOnClickListener(clickHandlerOnClickWithdrawAll);
            this.rlAccount.setOnClickListener(clickHandlerOnClickToChoiceAccount);
            this.tvCareful6.setOnClickListener(clickHandlerOnClickToAlipayTutorial);
    }
    // Runs on any data change; canWithdraw chooses between the gold and the grey drawable.
    if (activeFlags != 0) {
            gartatro.com.base.bindingadapter.ViewBindingAdapter.active(this.mboundView12, canWithdraw,
                R.drawable.sp_gradient_gold_corner_24, R.drawable.sp_grey_corner_24);
    }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value;
        /**
         * Returns null for a null handler, so the view's listener is cleared instead of set to
         * this object.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToChoiceAccount(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as above, forwarding clicks to onClickToWithdraw.
         */
        private com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToWithdraw(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern, forwarding clicks to onClickToAlipayTutorial.
         */
        private com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToAlipayTutorial(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * Same pattern, forwarding clicks to onClickWithdrawAll.
         */
        private com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value;
        public OnClickListenerImpl3 setValue(com.qx.qx_android.ui.activities.WithdrawActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickWithdrawAll(arg0); 
        }
    }
}
