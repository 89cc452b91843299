package gartatro.com.base.utils.grant.core;

/**
 * 权限请求结果回调
 */
public interface PermissionCallBack {
    /**
     * 请求的权限全部已授予
     */
    void onRequestAllow(String... permissions);

    /**
     * 有权限被拒绝，permissions 为被拒绝的权限
     */
    void onRequestRefuse(String... permissions);
}
