/*
 * Builds a permission request for an activity: addPermission collects names, and request checks
 * each one. If all are granted the callback runs at once with the full list; otherwise a headless
 * PermissionFragment is added, asks the system for the missing ones, and on the result removes
 * itself and reports either the full list as allowed or the refused names.
 */
package gartatro.com.base.utils.grant.core;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一次权限请求：已全部授予时直接回调，否则通过一个不可见的 Fragment 向系统请求，
 * 在结果回来后回调并移除该 Fragment
 */
public class PermissionRequest {
    private static final String FRAGMENT_TAG = "gartatro.com.base.PermissionFragment";
    /**
     * Must match the check in onRequestPermissionsResult, which drops results carrying any other
     * code.
     */
    private static final int REQUEST_CODE = 0x3A;

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    /**
     * Package-private, so callers go through PermissionRequestFactory.create.
     */
    PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest addPermission(String... permissions) {
        // Duplicates are kept, and an empty request reaches onRequestAllow with an empty array.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionCallBack callBack) {
        String[] all = permissions.toArray(new String[0]);
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onRequestAllow(all);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.callBack = callBack;
        // The fragment keeps every requested name, not only the denied ones, so onRequestAllow
        // gets the same list as on the no-prompt path.
        fragment.permissions = all;
        // commitNow attaches the fragment synchronously, since requestPermissions on the next line
        // needs it added to the activity.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    public static class PermissionFragment extends Fragment {
        /**
         * Only set in request(); when it is null the result is dropped by the check below.
         */
        PermissionCallBack callBack;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, requested, grantResults);
            if (requestCode != REQUEST_CODE || callBack == null) {
                return;
            }
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(requested[i]);
                }
            }
            // Empty result arrays, which the system sends when a request is interrupted, are
            // resolved by rechecking every permission.
            if (grantResults.length == 0) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                        refused.add(permission);
                    }
                }
            }
            if (getFragmentManager() != null) {
                // The fragment removes itself before the callback, so a finished request leaves no
                // fragment behind.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (refused.isEmpty()) {
                callBack.onRequestAllow(permissions);
            } else {
                callBack.onRequestRefuse(refused.toArray(new String[0]));
            }
        }
    }
}
