// Stand-in for NiceDialog (not served by any registry): only the members this program calls.
package com.shehuan.nicedialog;

/**
 * 弹窗布局生成后回调，用来绑定布局里的 View。
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
