/*
 * Renders Setting entries into view_item_setting rows, each showing an icon and a label in the
 * function container while the navigation container stays hidden.
 */
package com.evtedor.campus.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtedor.campus.R;

public class SettingAdapter extends BaseQuickAdapter<SettingAdapter.Setting, BaseViewHolder> {

    private Context context;

    public SettingAdapter(Context context){
        super(R.layout.view_item_setting);
    }


    @Override
    protected void convert(BaseViewHolder helper, Setting item) {
        View functionContainer = helper.getView(R.id.ll_fun_container);
        View navContainer = helper.getView(R.id.ll_nav_container);
        // Both visibilities are set on every bind because recycled rows keep whatever visibility
        // the previous item left behind.
        functionContainer.setVisibility(View.VISIBLE);
        navContainer.setVisibility(View.GONE);
        // A null or empty des falls back to the fixed label "游戏".
        helper.setText(R.id.tv_des, TextUtils.isEmpty(item.des)?"游戏":item.des);
        helper.setImageResource(R.id.iv_img, item.img);
    }


    /**
     * Holds one row's values: img is a drawable resource id passed to setImageResource, and des is
     * the label text. url starts as an empty string and is not read by convert.
     */
    public static class Setting{
        public int img;
        public String des;
        public String url = "";
    }
}
