/*
 * Integer constants numbering the share destinations 0 through 5, for code that chooses where
 * content is shared.
 */
package com.qx.qx_android.component.wx;

/**
 * 分享渠道
 */

public class ShareChannel {

    public static final int weChat = 0;
    public static final int weChatMoments = 1;
    public static final int system = 2;
    public static final int QQ = 3;
    public static final int QZone = 4;
    public static final int Albumn = 5;

}
