/*
 * Route path constants handed to ARouter's build(); each value begins with the shared base group
 * segment that ARouter groups routes by.
 */
package com.evtedor.campus.router;

public interface ARouterPaths {
    /**
     * 跳转到用户详情
     */
    String USER_PROFILE = "/base/userDetailInfo";

    /**
     * 跳转到设置页面
     */
    String ROUTE_APP_SETTING = "/base/appSetting";

    /**
     * 通用webview页面
     */
    String WEB_VIEW = "/base/webSurf";

    /**
     * 跳转到 tab
     */
    String ROUTE_TAB_SWITCH = "/base/switchTab";
}
