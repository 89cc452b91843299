/*
 * Registers five activity routes under the "base" group. loadInto puts each route into the
 * caller's atlas map, keyed by its path, with a RouteMeta giving the target activity class, the
 * stored path, the group name and any parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.ScanCodeActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its camel case, but the path handed to RouteMeta is all lowercase, so the
    // two strings differ.
    atlas.put("/base/appSetting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/base/appsetting", "base", null, -1, -2147483648));
    atlas.put("/base/scan_code", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/base/scan_code", "base", null, -1, -2147483648));
    // The anonymous HashMap lists parameter names, each with an int type code. Routes without
    // parameters pass null instead.
    atlas.put("/base/switchTab", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/base/switchtab", "base", new HashMap<String, Integer>() {{put("path", 8); }}, -1, -2147483648));
    atlas.put("/base/userDetailInfo", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/base/userdetailinfo", "base", null, -1, -2147483648));
    // This route declares three parameters. fullscreen carries a different type code from title
    // and url, which share one.
    atlas.put("/base/webSurf", RouteMeta.build(RouteType.ACTIVITY, X5WebviewActivity.class, "/base/websurf", "base", new HashMap<String, Integer>() {{put("fullscreen", 3); put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
