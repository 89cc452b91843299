/*
 * Defines the string names the Android code shares with Flutter: one event channel and one method
 * channel, the event names used on them, two map keys for an event's name and its parameters, and
 * three further identifiers.
 */
package com.qx.qx_android.utils.flutter;

public class FlutterChannelConstans {
    /**
     * Platform channel names must match, character for character, the names used on the Flutter
     * side, or no messages are delivered.
     */
    public static String EVENT_CHANNEL = "com.qx.eventChannel";
    public static String METHOD_CHANNEL = "com.qx.methodChannel";

    public static String QXShouldRefreshEvent = "com.qx.flutter.refresh";
    public static String QXUserLoginEvent = "com.qx.user.login";
    public static String QXUserLogoutEvent = "com.qx.user.logout";
    public static String QXAppEnterKeyEvent = "com.qx.flutter.appEnterForeground";
    public static String QXChangePageEvent = "com.qx.root.onPageChange";
    public static String QXPopRouterEvent = "com.qx.flutter.popRouter";
    public static String QXTaoTokenSearch = "com.qx.biz.showTaoTokenSearchList";
    public static String QXShareProducts = "com.qx.sys.shareProductList";
    public static String QXShopInterestEvent = "com.qx.shop.interest";

    /**
     * The event's name and its parameters go under these two keys in one map.
     */
    public static String kEventNameKey = "com.qx.eventChannel.eventName";
    public static String kEventParamKey = "com.qx.eventChannel.eventParam";

    /**
     * Unlike the fields above, these are final and cannot be reassigned at run time.
     */
    public static final String QXREFRESHWEBHOST = "com.qx.flutter.updateDomain";
    public static final String QXOpenOnlineService = "com.qx.flutter.onlineService";
    public static final String QXOpenFlutterPage = "com.qx.flutter.openFlutterPage";

}
