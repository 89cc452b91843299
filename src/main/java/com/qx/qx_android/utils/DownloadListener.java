/*
 * Bridges the background save thread to a Handler. Each callback packs a result code and the
 * message text into a Message, so the handler's looper decides which thread shows it.
 */
package com.qx.qx_android.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 图片保存结果经 handler 交回：what 1 成功、0 失败，obj 为提示文字
 */
public class DownloadListener {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    private Handler handler;

    public DownloadListener(Handler handler) {
        this.handler = handler;
    }

    public void onSuccess() {
        send(SUCCESS, "图片已保存到相册");
    }

    public void onFail() {
        send(FAIL, "图片保存失败");
    }

    private void send(int what, String text) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = text;
        handler.sendMessage(msg);
    }
}
