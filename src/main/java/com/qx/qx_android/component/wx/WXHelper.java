package com.qx.qx_android.component.wx;

/**
 * 微信助手类
 */

public class WXHelper {
}
