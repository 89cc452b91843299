/*
 * Makes image file paths in the app cache and writes bitmaps as JPEG into the shared Pictures
 * folder, telling the media scanner afterwards. Both methods name files by the current
 * millisecond, and only createFilePath relies on Utils.init.
 */
package gartatro.com.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 生成一个可写的 png 文件路径(应用缓存目录)
     */
    public static String createFilePath() {
        // The external cache is used when available, else the internal cache.
        File dir = new File(Utils.getContext().getExternalCacheDir() != null
                ? Utils.getContext().getExternalCacheDir() : Utils.getContext().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only a path is returned, no file is created, and two calls in one millisecond give the
        // same path.
        return new File(dir, System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    /**
     * 保存图片到相册目录并通知媒体库扫描，返回保存的路径；保存失败返回 null
     */
    public static String saveImageToGallery(Bitmap bitmap, Activity activity) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The bitmap's hash code is added to the timestamp so two saves in the same millisecond
        // can still get different names.
        File file = new File(dir, System.currentTimeMillis() + "_" + bitmap.hashCode() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure null is returned and the media scan is skipped; the stream is
            // still closed in finally.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // 通知相册刷新
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
