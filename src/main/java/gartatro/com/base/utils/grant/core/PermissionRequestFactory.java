/*
 * Starts permission requests: create(activity) returns a new PermissionRequest to fill with
 * addPermission and then request.
 */
package gartatro.com.base.utils.grant.core;

import android.support.v4.app.FragmentActivity;

/**
 * 创建权限请求：PermissionRequestFactory.create(activity).addPermission(...).request(callBack)
 */
public class PermissionRequestFactory {

    public static PermissionRequest create(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }
}
