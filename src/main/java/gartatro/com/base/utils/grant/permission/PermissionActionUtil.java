/*
 * Runs a phone call or the camera app only after the needed runtime permissions are granted. Each
 * method builds a request with PermissionRequestFactory for the activity, adds permissions, and
 * starts the intent inside the callback's onRequestAllow; openCamera first probes the camera with
 * isCameraCanUse.
 */
package gartatro.com.base.utils.grant.permission;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import gartatro.com.base.utils.grant.core.PermissionRequestFactory;

/**
 * 权限处理，请求权限并在获得权限后做额外逻辑的处理
 */
public class PermissionActionUtil {
    /**
     * 打电话
     */
    public static void callPhone(final FragmentActivity activity, final String phoneNumber) {
        // A null or empty number returns before any permission prompt is shown.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        PermissionRequestFactory.create(activity)
                .addPermission(Manifest.permission.CALL_PHONE)
                .request(new CommonPermissionCallBack(activity, true) {
                    @Override
                    public void onRequestAllow(String... permissions) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL with a tel: URI dials at once without a dialer screen, so
                        // CALL_PHONE must already be granted here.
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * 打开相机，并做相机能不能打开的判断
     */
    public static void openCamera(final FragmentActivity activity,
                                  final Uri imageUri, final int requestCode) {

        PermissionRequestFactory.create(activity)
                .addPermission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new CommonPermissionCallBack(activity, true) {

                    @Override
                    public void onRequestAllow(String... permissions) {
                        // If the camera cannot be opened, nothing is launched and the caller gets
                        // no result.
                        if (isCameraCanUse()) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            // The photo is written to imageUri, and the outcome comes back to the
                            // activity's onActivityResult under requestCode.
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                });
    }

    /**
     * 判断相机能否打开
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Camera.open throws when the camera is busy or unavailable, which marks it unusable.
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse && mCamera != null) {
            // The probe releases the camera at once so the capture app can open it.
            mCamera.release();
        }
        return canUse;
    }
}
