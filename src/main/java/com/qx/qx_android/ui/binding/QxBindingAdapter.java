/*
 * Supplies data-binding attribute handlers that layouts use for several jobs: setting tab text
 * color and background from resource ids, picking a VIP badge from a user level, loading an avatar
 * from a URL, and setting text only when some is given.
 */
package com.qx.qx_android.ui.binding;

import android.databinding.BindingAdapter;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QxBindingAdapter {

    @BindingAdapter("tabTextColor")
    public static void tabTextColor(TextView view, @ColorRes int color) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), color));

    }

    @BindingAdapter("tabBackground")
    public static void tabBackground(TextView view, @DrawableRes int resource) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), resource));

    }

    /**
     * Maps level to a badge: -1, 4, 5 and 7 each pick a drawable, and any other value leaves the
     * current image in place. Every call logs the level.
     */
    @BindingAdapter("level")
    public static void userLevel(ImageView view, int level) {
        Logger.d(level);
        switch (level) {
            case -1:
                view.setImageResource(R.drawable.ic_vip_unlogin);
                break;
            case 4:
                view.setImageResource(R.drawable.ic_vip_parner);
                break;
            case 5:
                view.setImageResource(R.drawable.ic_vip_level_1);
                break;
            case 7:
                view.setImageResource(R.drawable.ic_vip_level_2);
        }
    }

    @BindingAdapter("avatarUrl")
    public static void setAvatarUrl(CircleImageView view, String url) {
        // A null or empty URL shows the default avatar drawable instead of starting a Glide load.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.ic_boy_nol);
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    @BindingAdapter("tax")
    public static void tax(TextView view, String content) {
        // Empty or null content is ignored, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }

    }
}
