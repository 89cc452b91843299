/*
 * Renders Setting entries as view_item_setting rows, each showing an icon resource and a text
 * label.
 */
package com.qx.qx_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qx.qx_android.R;

public class SettingAdapter extends BaseQuickAdapter<SettingAdapter.Setting, BaseViewHolder> {
    private Context context;

    public SettingAdapter(Context context) {
        super(R.layout.view_item_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingAdapter.Setting item) {
        // Every bind forces the function container visible and the navigation container gone, so
        // recycled rows never show the navigation layout.
        View fun_container = helper.getView(R.id.ll_fun_container);
        fun_container.setVisibility(View.VISIBLE);
        View nav_container = helper.getView(R.id.ll_nav_container);
        nav_container.setVisibility(View.GONE);
        // A null or empty des falls back to a fixed label.
        helper.setText(R.id.tv_des, TextUtils.isEmpty(item.des) ? "游戏" : item.des);
        helper.setImageResource(R.id.iv_img, item.img);

    }

    /**
     * img holds a drawable resource id, which convert passes to setImageResource.
     */
    public static class Setting {
        public int img;
        public String url = "";
        public String des;
    }
}
