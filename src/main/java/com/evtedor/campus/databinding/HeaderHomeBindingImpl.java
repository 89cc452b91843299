/*
 * Drives the store and notice parts of the home header from the two variables. It uses four dirty
 * bits: 0x1 when the campus ObservableField changes, 0x2 when clickHandler is set, 0x4 when
 * dataHandler is set, and 0x8 from invalidateAll. executeBindings checks the bits against three
 * masks. 0x8 alone applies the constant bold settings. 0xd re-reads the campus and sets the
 * address text, the store row visibility and the store name. 0xa attaches or removes the notice
 * click listener. One cached OnClickListenerImpl is retargeted to the current ClickHandler instead
 * of creating a new listener on each rebind.
 */
package com.evtedor.campus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtedor.campus.R;

public class HeaderHomeBindingImpl extends HeaderHomeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take indexes 7 to 15. Indexes 0 to 6 hold the views that carry binding
        // tags and are found by those tags; some of them are also passed to the base class.
        sViewsWithIds.put(R.id.fl_store, 7);
        sViewsWithIds.put(R.id.iv_blur, 8);
        sViewsWithIds.put(R.id.ll_store_container, 9);
        sViewsWithIds.put(R.id.iv_status_bar_divider, 10);
        sViewsWithIds.put(R.id.iv_fade, 11);
        sViewsWithIds.put(R.id.xbanner, 12);
        sViewsWithIds.put(R.id.qx_switcher, 13);
        sViewsWithIds.put(R.id.grid, 14);
        sViewsWithIds.put(R.id.grid_notice, 15);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener;

    public HeaderHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indexes 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HeaderHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for the campus ObservableField. Indexes 1, 2 and 4 become rlStore,
        // tvStore and tvNotice.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.evtedor.campus.ui.widget.QXTextSwitcher) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.stx.xhb.xbanner.XBanner) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // These three views also carry binding tags, so their tags are cleared like those of the
        // unnamed views.
        this.rlStore.setTag(null);
        this.tvNotice.setTag(null);
        this.tvStore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is the only bit that triggers the bold
                // settings.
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
        boolean variableSet = true;
        // 2: clickHandler, 1: dataHandler
        if (2 == variableId) {
            setClickHandler((com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // OR keeps pending bits. 0x2 selects only the click listener step, through the mask
            // 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // 0x4 selects the campus step, through the mask 0xd.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the campus field, is ever registered.
                return onChangeDataHandlerCampus((android.databinding.ObservableField<com.evtedor.campus.http.bean.Campus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerCampus(android.databinding.ObservableField<com.evtedor.campus.http.bean.Campus> DataHandlerCampus, int fieldId) {
        // 0: the whole field changed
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
            // Taking and clearing the flags under the lock lets a change that arrives during this
            // pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerCampusName = null;
        boolean dataHandlerCampusAddress = false;
        com.evtedor.campus.http.bean.Campus dataHandlerCampusGet = null;
        com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler clickHandler = mClickHandler;
        android.databinding.ObservableField<com.evtedor.campus.http.bean.Campus> dataHandlerCampus = null;
        com.evtedor.campus.ui.fragmens.HomePageFragment.DataHandler dataHandler = mDataHandler;
        java.lang.String dataHandlerCampusAddressJavaLangObjectNull = null;

        // Runs only on a full invalidate, such as the one in the constructor. The arguments are
        // constant, so later variable changes skip this step.
        if ((dirtyFlags & 0x8L) != 0) {

            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView6, true);
            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvNotice, true);
            gartatro.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvStore, true);
        }
        // 0xd = 0x1 | 0x4 | 0x8. For example, setClickHandler alone leaves 0x2, and 0x2 & 0xd = 0,
        // so the campus values are not read again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.campus
                    dataHandlerCampus = dataHandler.campus;
                }
                // Moves the slot 0 listener to the current campus field. A null field, for example
                // when dataHandler is null, removes the listener from the old field.
                updateRegistration(0, dataHandlerCampus);


                if (dataHandlerCampus != null) {
                    // read dataHandler.campus.get()
                    dataHandlerCampusGet = dataHandlerCampus.get();
                }


                // With a null handler, field or value, the address and name stay null.
                // TextUtils.isEmpty(null) is true, so dataHandlerCampusAddress becomes false.
                if (dataHandlerCampusGet != null) {
                    // read dataHandler.campus.get().address
                    dataHandlerCampusAddressJavaLangObjectNull = dataHandlerCampusGet.getAddress();
                    // read dataHandler.campus.get().name
                    dataHandlerCampusName = dataHandlerCampusGet.getName();
                }


                // read !TextUtils.isEmpty(dataHandler.campus.get().address)
                dataHandlerCampusAddress = !android.text.TextUtils.isEmpty(dataHandlerCampusAddressJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataHandlerCampusAddressJavaLangObjectNull);
            // The flag is true only for a non-empty address. For example, an address of "" gives
            // false.
            gartatro.com.base.bindingadapter.ViewBindingAdapter.visable(this.rlStore, dataHandlerCampusAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStore, dataHandlerCampusName);
        }
        // 0xa = 0x2 | 0x8, so this runs when the click handler changes or on a full invalidate.
        if ((dirtyFlags & 0xaL) != 0) {

            // A null handler sets a null listener. Otherwise the cached OnClickListenerImpl is
            // created on first use, and setValue points it at the handler and returns it.
            this.mboundView5.setOnClickListener((((clickHandler) != null) ? (((mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener).setValue(clickHandler)) : null));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that receives clicks. Each setValue call replaces it.
         */
        private com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler value;
        public OnClickListenerImpl setValue(com.evtedor.campus.ui.fragmens.HomePageFragment.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The listener is only attached after setValue has received a non-null handler, so
            // value is non-null here.
            this.value.onClickMoreNotice(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
