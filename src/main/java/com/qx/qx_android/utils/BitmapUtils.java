/*
 * Image helpers for saving and sharing. download fetches URLs through Glide on its own thread,
 * writes each one as a JPEG into the public Pictures directory, asks the media scanner to index it
 * and reports through a DownloadListener. getImageContentUri maps a file path to a MediaStore uri,
 * thumbnailForCommon makes a small JPEG for WeChat messages, and getBitmap flattens any Drawable.
 */
package com.qx.qx_android.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 图片下载保存与转换
 */
public class BitmapUtils {
    //微信缩略图的边长与大小上限（32k）
    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * 在子线程逐张下载图片存到相册目录，全部成功后经 listener 报成功，任一张失败报失败
     */
    public static void download(final Context context, final List<String> urls, final DownloadListener listener) {
        // The application context outlives the calling screen, so the worker thread keeps no
        // activity alive.
        final Context appContext = context.getApplicationContext();
        // Copying the list means later changes by the caller do not affect the loop on the other
        // thread.
        final List<String> list = new ArrayList<>(urls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    for (String url : list) {
                        // get blocks until Glide finishes; a failed load throws and ends the whole
                        // batch.
                        Bitmap bitmap = Glide.with(appContext).asBitmap().load(url).submit().get();
                        File file = new File(dir, "qx_" + System.currentTimeMillis() + ".jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } finally {
                            out.close();
                        }
                        //通知相册刷新
                        appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                    // Runs on the worker thread. Images saved before a failure stay on disk, and
                    // onFail is reported once for the batch.
                    listener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail();
                }
            }
        }).start();
    }

    /**
     * 本地图片路径对应的媒体库 content uri，媒体库中没有时插入一条
     */
    public static Uri getImageContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        try {
            // moveToFirst is false on an empty result, which falls through to the insert.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        // Inserting just the file path registers it so it gets an id; insert can return null.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 下载图片并压成不超过 32k 的 jpeg，作微信消息缩略图；须在子线程调用
     */
    public static byte[] thumbnailForCommon(String url, Activity activity) throws ExecutionException, InterruptedException, IOException {
        // Passing 150 to submit only bounds the decoded size; createScaledBitmap then forces an
        // exact 150x150 square, stretching images that are not square.
        Bitmap bitmap = Glide.with(activity).asBitmap().load(url).submit(THUMB_SIZE, THUMB_SIZE).get();
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90 and so on down to 10. For example, 40 KB at 100 and 30 KB at 90
        // stops at 90. If the output still exceeds 32 KB at quality 10, that larger output is
        // returned.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        out.close();
        return out.toByteArray();
    }

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic size is -1 for drawables without one, such as plain colors, and createBitmap
        // rejects sizes below 1, hence the clamp.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
