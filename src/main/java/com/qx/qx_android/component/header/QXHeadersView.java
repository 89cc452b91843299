/*
 * A PtrFrameLayout that installs the library's classic default header in each constructor, so a
 * layout gets pull-to-refresh with no header setup of its own.
 */
package com.qx.qx_android.component.header;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 列表的下拉刷新：自带默认的下拉头，用 setPtrHandler 接收刷新，refreshComplete 收起
 */
public class QXHeadersView extends PtrFrameLayout {

    public QXHeadersView(Context context) {
        super(context);
        initHeader();
    }

    public QXHeadersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public QXHeadersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        // The header is also registered as a UI handler, so it receives the pull and refresh state
        // changes it draws.
        addPtrUIHandler(header);
        //刷新时保留下拉头
        setKeepHeaderWhenRefresh(true);
    }
}
