/*
 * Loads a URL into an ImageView with Glide from a layout binding, with an optional placeholder
 * drawable.
 */
package gartatro.com.base.bindingadapter.imageview;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ViewBindingAdapter {

    /**
     * Glide 加载网络图片，placeholderRes 为 0 时不设置占位图
     */
    @BindingAdapter({"imageUri", "placeholderRes"})
    public static void setImageUri(ImageView imageView, String url, @DrawableRes int placeholderRes) {
        // Both attributes must be set for this adapter to run; into(imageView) also replaces any
        // earlier Glide request on the same view.
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
