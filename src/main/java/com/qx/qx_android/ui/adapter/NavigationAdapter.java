/*
 * Binds Navigation items to view_item_navigation rows in a BaseQuickAdapter list; each row shows
 * the item's image, loaded from its URL with Glide, and its title.
 */
package com.qx.qx_android.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.Navigation;

import gartatro.com.base.utils.Utils;

public class NavigationAdapter extends BaseQuickAdapter<Navigation, BaseViewHolder> {
    private Context context;

    public NavigationAdapter(Context context) {
        super(R.layout.view_item_navigation);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Navigation item) {
        ImageView iv_nav_img = helper.getView(R.id.iv_nav_img);
        TextView tv_nav_des = helper.getView(R.id.tv_nav_des);
        // Glide is started from Utils.getContext(), not from the context passed to the
        // constructor.
        Glide.with(Utils.getContext()).load(item.getImgUrl()).into(iv_nav_img);
        tv_nav_des.setText(item.getTitle());
    }

}
