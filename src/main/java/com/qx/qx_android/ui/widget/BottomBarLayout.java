/*
 * Five-tab bottom navigation bar built from a data-bound layout. Taps from the layout and
 * setCurrentTab calls both go through onTabClick, which notifies the listener, records the tab and
 * restyles the items. The chosen tab gets the selected color and icon, the other four are reset to
 * the unselected ones, and Utils sets the status bar text color with false for the first and fifth
 * tabs and true for the rest. Until a listener is set, taps change nothing at all. A separate cart
 * badge shows a count or hides at zero.
 */
package com.qx.qx_android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ViewBottomBarBinding;
import com.qx.qx_android.utils.Utils;

public class BottomBarLayout extends LinearLayout {

    /**
     * Tab indices as passed by the layout's click bindings and by setCurrentTab; a value outside 0
     * to 4 still notifies the listener and becomes currentTab but changes no styling.
     */
    private static final int FIRST_TAB = 0;
    private static final int SECOND_TAB = 1;
    private static final int THIRD_TAB = 2;
    private static final int FOURTH_TAB = 3;
    private static final int FIFTH_TAB = 4;


    private int selectedColor;
    private int unSelectedColor;

    /**
     * Starts at the first tab, so an initial setCurrentTab(0) counts as a reselect, not a
     * selection.
     */
    private int currentTab = FIRST_TAB;

    private OnTabSelectedListener onTabSelectedListener;
    private ViewBottomBarBinding binding;
    /**
     * When true, reselecting the current tab also asks the listener to reload it.
     */
    private boolean isNeedReload = false;
    /**
     * Cast to Activity for status bar styling, so the bar must be created with an Activity context
     * or setSelectedStyle fails the cast.
     */
    private Context mContext ;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init takes the context as a parameter because mContext is assigned only after it returns.
     */
    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        mContext = context ;
    }

    private void init(Context ctx) {
        setOrientation(HORIZONTAL);

        // attachToRoot true adds the inflated bar items as children of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_bottom_bar, this, true);
        binding.setClickHandler(new ClickHandler());

        selectedColor = ContextCompat.getColor(ctx, R.color.bottomSelectedColor);
        unSelectedColor = ContextCompat.getColor(ctx, R.color.colorTextUnselected);
    }


    /**
     * Programmatic selection takes the same path as a tap, so it fires the listener callbacks too.
     */
    public void setCurrentTab(int tab) {
        onTabClick(tab);
    }


    public class ClickHandler {
        public void onClick(View view, int tab) {
            onTabClick(tab);
        }
    }


    /**
     * Example: with tab 0 current, tapping tab 3 calls onTabSelected(0, 3) and restyles for tab 3,
     * and tapping 3 again calls only onTabReselected. With no listener the tap is dropped and
     * currentTab is not updated.
     */
    private void onTabClick(int tab) {
        if (onTabSelectedListener != null) {
            if (currentTab == tab) {
                onTabSelectedListener.onTabReselected();
                if (isNeedReload) {
                    onTabSelectedListener.onReload(tab);
                }
            } else {
                onTabSelectedListener.onTabSelected(currentTab, tab);
            }
            currentTab = tab;
            setSelectedStyle(tab);
        }
    }


    /**
     * The selected tab is styled first, then setUnselectedStyle resets the other four.
     */
    private void setSelectedStyle(int tab) {

        switch (tab) {
            case FIRST_TAB:
                setItemSelected(binding.tvFirst, binding.ivFirst, R.drawable.ic_home_selected);
                Utils.setStatusTextColor(false, (Activity) mContext);
                break;
            case SECOND_TAB:
                setItemSelected(binding.tvSecond, binding.ivSecond, R.drawable.ic_hot_sale_selected);

                Utils.setStatusTextColor(true, (Activity) mContext);
                break;
            case THIRD_TAB:
                setItemSelected(binding.tvThrid, binding.ivThrid, R.drawable.ic_shop_selected);
                Utils.setStatusTextColor(true, (Activity) mContext);
                break;
            case FOURTH_TAB:
                setItemSelected(binding.tvFourth, binding.ivFourth, R.drawable.ic_cart_selected);
                Utils.setStatusTextColor(true, (Activity) mContext);
                break;
            case FIFTH_TAB:
                setItemSelected(binding.tvFifth, binding.ivFifth, R.drawable.ic_mine_selected);
                Utils.setStatusTextColor(false, (Activity) mContext);
                break;
        }

        setUnselectedStyle(tab);
    }

    /**
     * Zero hides the badge; any other value, negatives included, is shown as its decimal text.
     */
    public void refreshCarNumber(int value) {
        if(value==0) {
            binding.llCarNumLayout.setVisibility(GONE);
        } else {
            binding.llCarNumLayout.setVisibility(VISIBLE);
            binding.tvCarNum.setText(String.valueOf(value));
        }
    }

    private void setItemSelected(TextView tv, ImageView iv, int resId) {
        tv.setTextColor(selectedColor);
        iv.setImageResource(resId);
    }


    /**
     * Each case lists every tab except the given one, so adding a tab means adding it to all five
     * cases.
     */
    private void setUnselectedStyle(int tab) {
        switch (tab) {
            case FIRST_TAB:
                setItemUnSelected(binding.tvSecond, binding.ivSecond, R.drawable.ic_hot_sale);
                setItemUnSelected(binding.tvThrid, binding.ivThrid, R.drawable.ic_shop);
                setItemUnSelected(binding.tvFourth, binding.ivFourth, R.drawable.ic_cart);
                setItemUnSelected(binding.tvFifth, binding.ivFifth, R.drawable.ic_mine);
                break;
            case SECOND_TAB:
                setItemUnSelected(binding.tvFirst, binding.ivFirst, R.drawable.ic_home);
                setItemUnSelected(binding.tvThrid, binding.ivThrid, R.drawable.ic_shop);
                setItemUnSelected(binding.tvFourth, binding.ivFourth, R.drawable.ic_cart);
                setItemUnSelected(binding.tvFifth, binding.ivFifth, R.drawable.ic_mine);
                break;
            case THIRD_TAB:
                setItemUnSelected(binding.tvFirst, binding.ivFirst, R.drawable.ic_home);
                setItemUnSelected(binding.tvSecond, binding.ivSecond, R.drawable.ic_hot_sale);
                setItemUnSelected(binding.tvFourth, binding.ivFourth, R.drawable.ic_cart);
                setItemUnSelected(binding.tvFifth, binding.ivFifth, R.drawable.ic_mine);
                break;
            case FOURTH_TAB:
                setItemUnSelected(binding.tvFirst, binding.ivFirst, R.drawable.ic_home);
                setItemUnSelected(binding.tvSecond, binding.ivSecond, R.drawable.ic_hot_sale);
                setItemUnSelected(binding.tvThrid, binding.ivThrid, R.drawable.ic_shop);
                setItemUnSelected(binding.tvFifth, binding.ivFifth, R.drawable.ic_mine);
                break;
            case FIFTH_TAB:
                setItemUnSelected(binding.tvFirst, binding.ivFirst, R.drawable.ic_home);
                setItemUnSelected(binding.tvSecond, binding.ivSecond, R.drawable.ic_hot_sale);
                setItemUnSelected(binding.tvThrid, binding.ivThrid, R.drawable.ic_shop);
                setItemUnSelected(binding.tvFourth, binding.ivFourth, R.drawable.ic_cart);
                break;
        }
    }

    private void setItemUnSelected(TextView tv, ImageView iv, int resId) {
        tv.setTextColor(unSelectedColor);
        iv.setImageResource(resId);
    }


    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }


    public void setTabSelectedReload() {

    }


    /**
     * oldTab is the tab that was current before the change.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int oldTab, int newTab);

        void onTabReselected();

        void onReload(int tab);
    }


}
