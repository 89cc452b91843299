/*
 * Builds and sends share requests to WeChat and QQ, and launches WeChat mini programs, using
 * content gathered by the nested Builder. build copies the builder's fields into a helper whose
 * constructor creates and registers an IWXAPI. When a remote image is needed it is downloaded with
 * Glide on the io scheduler, and the message is built and sent on the main thread; a failed
 * download is only printed and nothing is sent. WeChat messages go through sendToWx with a
 * thumbnail from thumbData, while QQ picture shares are first written to a cache file and passed
 * to the Tencent SDK as a local path.
 */
package com.qx.qx_android.utils.wxHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信 / QQ 分享与打开小程序。用 Builder 填好内容后调用 sharePictureTo、shareWebPageTo、
 * shareMiniProgram 或 openMiniProgram；网络图片在子线程下载，下载失败时不发送。
 */
public class WeiXinHelper {
    /**
     * App id used both to create the IWXAPI and to register it in the constructor.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * App id passed to Tencent.createInstance on each QQ share.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    //微信缩略图边长与大小上限（32k）
    private static final int THUMB_SIZE = 150;
    /**
     * 32 * 1024 = 32768 bytes, the size thumbData compresses toward.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Only sharePictureTo sends QQ to the Tencent SDK; everywhere else sendToWx treats QQ like
     * SESSION.
     */
    public enum ShareToType {
        //微信好友
        SESSION,
        //微信朋友圈
        TIMELINE,
        QQ
    }

    /**
     * Also used for Glide, for the cache directory, and cast to Activity for QQ shares.
     */
    private final Context context;
    private final IWXAPI api;
    private String title;
    private String description;
    private String webPageThumbPath;
    private Bitmap webPageThumb;
    private String[] pictureThumbPaths;
    private String miniUserName;
    private String miniPath;
    private String webPageUrl;

    private WeiXinHelper(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.description = builder.description;
        this.webPageThumbPath = builder.webPageThumbPath;
        this.webPageThumb = builder.webPageThumb;
        this.pictureThumbPaths = builder.pictureThumbPaths;
        this.miniUserName = builder.miniUserName;
        this.miniPath = builder.miniPath;
        this.webPageUrl = builder.webPageUrl;
        // Each build creates and registers a new IWXAPI, so the registration is repeated per
        // helper.
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
    }

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * 分享图片：微信一条消息只带一张图，取第一张
     */
    public void sharePictureTo(final ShareToType type) {
        // A null or empty array returns at once, with no download and no callback.
        if (pictureThumbPaths == null || pictureThumbPaths.length == 0) {
            return;
        }
        // Only index 0 is used; later paths are ignored.
        final String url = pictureThumbPaths[0];
        // fromCallable defers the blocking Glide call until subscription, which subscribeOn moves
        // onto an io thread.
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return loadBitmap(url);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (type == ShareToType.QQ) {
                            //QQ 分享纯图片只认本地文件
                            Bundle params = new Bundle();
                            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                            // saveToCache runs here on the main thread, writing a full-quality
                            // JPEG before its path is handed to QQ.
                            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, saveToCache(bitmap));
                            shareToQQ(params);
                        } else {
                            // The full bitmap goes into the image object, while a 150x150
                            // compressed copy becomes the preview thumbnail.
                            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
                            msg.thumbData = thumbData(bitmap);
                            sendToWx(msg, type);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Download failures end here: the stack trace is printed and no share is
                        // sent.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 分享网页链接，缩略图取 webPageThumb，没有时下载 webPageThumbPath
     */
    public void shareWebPageTo(final ShareToType type) {
        // The URL sits on the web page object and title and description on the message;
        // sendWithThumb attaches the thumbnail, possibly after an async download.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webPageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        sendWithThumb(msg, type);
    }

    /**
     * 分享小程序卡片，只能发给微信好友；低版本微信打开 webPageUrl
     */
    public void shareMiniProgram() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl;
        miniProgramObj.userName = miniUserName;
        miniProgramObj.path = miniPath;
        // Targets the release build of the mini program.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        // SESSION is fixed here; this method takes no type parameter.
        sendWithThumb(msg, ShareToType.SESSION);
    }

    /**
     * 打开小程序的 miniPath 页面
     */
    public void openMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniUserName;
        req.path = miniPath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Sent directly, with no media message or thumbnail involved.
        api.sendReq(req);
    }

    /**
     * Picks the thumbnail source in priority order and ends in sendToWx on every path except a
     * failed download.
     */
    private void sendWithThumb(final WXMediaMessage msg, final ShareToType type) {
        // A ready bitmap wins over webPageThumbPath and is compressed synchronously on the calling
        // thread.
        if (webPageThumb != null) {
            msg.thumbData = thumbData(webPageThumb);
            sendToWx(msg, type);
            return;
        }
        // With neither a bitmap nor a path, the message is sent at once without a thumbnail.
        if (TextUtils.isEmpty(webPageThumbPath)) {
            sendToWx(msg, type);
            return;
        }
        Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                // Both the download and the compression loop run on the io thread, keeping the
                // main thread free.
                return thumbData(loadBitmap(webPageThumbPath));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // msg is captured as final, so the bytes are attached on the main thread
                        // just before sending.
                        msg.thumbData = bytes;
                        sendToWx(msg, type);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void sendToWx(WXMediaMessage msg, ShareToType type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a fresh random transaction id.
        req.transaction = UUID.randomUUID().toString();
        req.message = msg;
        // Only TIMELINE selects the Moments scene; SESSION and QQ both become the friend chat
        // scene.
        req.scene = type == ShareToType.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void shareToQQ(Bundle params) {
        // A Tencent instance is created per share from the application context; the Activity cast
        // below requires the builder's context to be an Activity, or a ClassCastException is
        // thrown.
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        //分享结果无人等待，监听者不做处理
        tencent.shareToQQ((Activity) context, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private Bitmap loadBitmap(String url) throws Exception {
        // submit().get() blocks until Glide finishes and throws on failure, so it must run off the
        // main thread, as both callers arrange through Schedulers.io().
        return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
    }

    private String saveToCache(Bitmap bitmap) throws Exception {
        // The current time in milliseconds goes into the file name, giving each share its own file
        // in the external cache dir.
        File file = new File(context.getExternalCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // Closing in finally releases the stream even if compress throws.
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 缩成 150x150 的 jpeg，逐步降低质量直到不超过 32k
     */
    private static byte[] thumbData(Bitmap bitmap) {
        // A fixed 150x150 size ignores the aspect ratio, so non-square images are stretched.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: a 50000-byte result at quality 100 is recompressed at 90, 80 and so on until it
        // is at most 32768 bytes; at quality 10 the loop stops, and that output is returned even
        // if it is still larger.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            // reset discards the previous attempt, so size reflects only the latest compression.
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Collects content through chained setters; any field left unset stays null and is copied into
     * the helper as is.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private String webPageThumbPath;
        private Bitmap webPageThumb;
        private String[] pictureThumbPaths;
        private String miniUserName;
        private String miniPath;
        private String webPageUrl;

        /**
         * Private, so instances come only from getBuilder.
         */
        private Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setWebPageThumbPath(String webPageThumbPath) {
            this.webPageThumbPath = webPageThumbPath;
            return this;
        }

        public Builder setWebPageThumb(Bitmap webPageThumb) {
            this.webPageThumb = webPageThumb;
            return this;
        }

        public Builder setPictureThumbPaths(String... pictureThumbPaths) {
            this.pictureThumbPaths = pictureThumbPaths;
            return this;
        }

        public Builder setMiniUserName(String miniUserName) {
            this.miniUserName = miniUserName;
            return this;
        }

        public Builder setMiniPath(String miniPath) {
            this.miniPath = miniPath;
            return this;
        }

        public Builder setWebPageUrl(String webPageUrl) {
            this.webPageUrl = webPageUrl;
            return this;
        }

        public WeiXinHelper build() {
            return new WeiXinHelper(this);
        }
    }
}
