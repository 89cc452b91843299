/*
 * Static data-binding adapters let layouts set a TextView's text colour and background from
 * resource ids, choose a membership badge for an ImageView from an integer level, load a circular
 * avatar from a URL, and set tax text. Each method is registered under the attribute name in its
 * @BindingAdapter annotation and resolves resources against the view's own context.
 */
package com.evtedor.campus.ui.binding;

import android.databinding.BindingAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QxBindingAdapter {

    @BindingAdapter(value = "tabTextColor")
    public static void tabTextColor(TextView textView, int colorId){
        // colorId must be a color resource id, not an already resolved ARGB value, because
        // ContextCompat looks it up as a resource.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
    }

    @BindingAdapter(value = "tabBackground")
    public static void tabBackground(TextView textView, int drawableId){
        textView.setBackground(ContextCompat.getDrawable(textView.getContext(), drawableId));
    }

    @BindingAdapter(value = "level")
    public static void userLevel(ImageView imageView, int level){
        Logger.d(level);
        // Only -1, 5 and 4 change the image; any other level keeps the drawable the view already
        // shows, so level 3 keeps the previous badge.
        switch (level){
            case -1:
                imageView.setImageResource(R.drawable.ic_vip_unlogin);
                break;
            case 5:
                imageView.setImageResource(R.drawable.ic_campus_ambassador);
                break;
            case 4:
                imageView.setImageResource(R.drawable.ic_campus_parner);
                break;
            default:
        }
    }

    @BindingAdapter(value = "avatarUrl")
    public static void setAvatarUrl(CircleImageView imageView, String avatarUrl){
        // A null or empty URL shows the ic_member placeholder instead of starting a Glide load.
        if(TextUtils.isEmpty(avatarUrl)){
            imageView.setImageResource(R.drawable.ic_member);
        }else{
            Glide.with(imageView.getContext()).load(avatarUrl).into(imageView);
        }
    }

    @BindingAdapter(value = "tax")
    public static void tax(TextView textView, String tax){
        // A null or empty tax leaves the view's current text untouched, so the layout's default
        // text stays.
        if(!TextUtils.isEmpty(tax)){
            textView.setText(tax);
        }
    }

}
