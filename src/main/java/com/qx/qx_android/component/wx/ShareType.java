package com.qx.qx_android.component.wx;

/**
 * 微信分享类型
 */

public class ShareType {
    /**
     * 图文
     */
    public static final int image = 1;
    /**
     * 链接
     */
    public static final int link = 2;
    /**
     * 文本
     */
    public static final int text = 3;
    /**
     *小程序
     */
    public static final int miniProgram = 4;

    /**
     * 图片多图
     */

    public static final int images = 5;

}
