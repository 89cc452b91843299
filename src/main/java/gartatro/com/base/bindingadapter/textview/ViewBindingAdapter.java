/*
 * Lets layouts toggle fake bold text on a TextView through a binding attribute.
 */
package gartatro.com.base.bindingadapter.textview;

import android.databinding.BindingAdapter;
import android.widget.TextView;

public class ViewBindingAdapter {

    /**
     * 字体加粗
     */
    @BindingAdapter("bold")
    public static void bold(TextView view, boolean bold) {
        view.getPaint().setFakeBoldText(bold);
        // Changing the paint flag does not redraw the view by itself, so invalidate forces a
        // repaint with the new setting.
        view.invalidate();
    }
}
