/*
 * Static helpers for app-level state: a launch flag in the private preferences file "app", a check
 * of whether notifications are allowed, and an apk download handed to the system DownloadManager.
 */
package com.qx.qx_android.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 应用相关的工具
 */
public class AppUtils {
    private static final String APP_FILE_NAME = "app";
    private static final String KEY_FIRST_LAUNCHER = "first_launcher";

    /**
     * 记下已经启动过（欢迎页已展示）
     */
    public static void setFirstLauncher(Context context) {
        SharedPreferences sp = context.getSharedPreferences(APP_FILE_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk later,
        // asynchronously.
        sp.edit().putBoolean(KEY_FIRST_LAUNCHER, false).apply();
    }

    /**
     * 通知是否已打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 用系统 DownloadManager 下载 apk 到公共下载目录，返回下载任务 id
     */
    public static long downLoadApk(Context context, String title, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The millisecond timestamp in the name gives each download its own file name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "app_" + System.currentTimeMillis() + ".apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the returned id is how the download is later queried or matched
        // to its completion broadcast.
        return downloadManager.enqueue(request);
    }
}
