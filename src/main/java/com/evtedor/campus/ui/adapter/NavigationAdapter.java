/*
 * Binds each Navigation item into a view_item_navigation row: Glide loads the item's image URL
 * into the image view, and the item's title fills the text view.
 */
package com.evtedor.campus.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtedor.campus.R;
import com.evtedor.campus.http.bean.Navigation;

import gartatro.com.base.utils.Utils;

public class NavigationAdapter extends BaseQuickAdapter<Navigation, BaseViewHolder> {

    private Context context;

    public NavigationAdapter(Context context){
        // The layout resource goes to the base adapter, which inflates it for each row and then
        // calls convert to fill it.
        super(R.layout.view_item_navigation);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Navigation item) {
        ImageView ivImage = helper.getView(R.id.iv_nav_img);
        TextView tvDes = helper.getView(R.id.tv_nav_des);
        Glide.with(Utils.getContext()).load(item.getImgUrl()).into(ivImage);
        tvDes.setText(item.getTitle());
    }

}
