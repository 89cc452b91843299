package com.qx.qx_android.component.rxbus.event;

/**
 * 登录成功通知Flutter重新加载数据
 */
public class LoginRefreshFlutterEvent {
}
