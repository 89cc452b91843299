/*
 * Leaves onRequestAllow to subclasses and handles refusal: a toast when goSetting is false, or a
 * dialog whose button opens this app's system settings page so the user can grant the permission
 * there.
 */
package gartatro.com.base.utils.grant.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.grant.core.PermissionCallBack;

/**
 * 通用权限回调：子类实现授权后的操作；权限被拒绝时，goSetting 为 true 弹窗引导去系统设置开启，
 * 否则只提示
 */
public abstract class CommonPermissionCallBack implements PermissionCallBack {
    private final FragmentActivity activity;
    private final boolean goSetting;

    public CommonPermissionCallBack(FragmentActivity activity, boolean goSetting) {
        this.activity = activity;
        this.goSetting = goSetting;
    }

    @Override
    public void onRequestRefuse(String... permissions) {
        if (!goSetting) {
            ToastUtils.showShort("权限被拒绝");
            return;
        }
        // The dialog is shown on the stored activity, which must still be running; 取消 has no
        // listener and just dismisses.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("所需权限被拒绝，请前往系统设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI with this app's name makes the settings action open its
                        // own details page.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
