/*
 * Route path strings for ARouter; QxRouter builds its scan-code, web-view and tab-switch routes
 * from SCAN_CODE, WEB_VIEW and ROUTE_TAB_SWITCH.
 */
package com.qx.qx_android.router;

public interface ARouterPaths {

    String USER_PROFILE = "/base/userDetailInfo";
    String ROUTE_APP_SETTING = "/base/appSetting";
    String WITH_DRAW = "/base/withdraw";
    String ROUTE_TAB_SWITCH = "/base/switchTab";
    String ROUTE_NATIVE = "/base/native";
    String WEB_VIEW = "/base/webSurf";
    String SCAN_CODE = "/base/scan_code";
}
