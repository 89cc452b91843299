/*
 * Turns push pass-through payloads into system notifications whose tap sends a broadcast to
 * GeTuiNotificationClickReceiver. A payload is read either as a JSON object with title, content
 * and url, or, when it is not JSON, as a url whose parameters, as parsed by QxRouter, supply title
 * and content. Only payloads that yield a non-empty url produce a notification and a
 * PushMessageReceiveEvent on the RxBus. The other push callbacks are left empty.
 */
package com.qx.qx_android.component.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.qx.qx_android.R;
import com.qx.qx_android.component.rxbus.event.PushMessageReceiveEvent;
import com.qx.qx_android.router.QxRouter;

import gartatro.com.base.rxbus.RxBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

    /**
     * 接收服务器发送的透传消息
     *
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        byte[] payload = msg.getPayload();
        // Decoded with the platform default charset, since none is given.
        String data = new String(payload);
        Log.d("GTIntentService", "receiver payload = " + data);
        if (!TextUtils.isEmpty(data)) {
            String title = null, content = null, url = null;
            // isJson parses the text once here, and JSONObject parses it again below.
            if (isJson(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing title or content reads as an empty string. getString throws on a
                    // missing url, which then stays null.
                    title = jsonObject.optString("title");
                    content = jsonObject.optString("content");
                    url = jsonObject.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // non-JSON payload is itself the url carrying title/content as parameters
                HashMap<String, String> paramMapFromUrl = QxRouter.getsInstance(context).getParamMapFromUrl(data);
                title = paramMapFromUrl.get("title");
                content = paramMapFromUrl.get("content");
                // The whole payload becomes the url, and it is already known to be non-empty, so
                // this path always passes the url check below.
                url = data;
            }
            if (!TextUtils.isEmpty(url)) {
                addNotification(title, content, url);
                // The event carries only the title, which may be null or empty.
                RxBus.getDefault().post(new PushMessageReceiveEvent(title));
            }
        }
    }

    /**
     * add notification
     */
    private void addNotification(String title, String content, String url) {
        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "activity";  //自定义
            String CHANNEL_NAME = "通知消息";  //自定义

            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this for every message is allowed.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(this, CHANNEL_ID);

        } else {
            builder = new Notification.Builder(this);
        }
        // The millisecond clock cut to int serves as both the PendingIntent request code and the
        // notification id, so each message gets its own notification and click intent instead of
        // replacing the last one.
        int code = (int) System.currentTimeMillis();
        Intent intent = new Intent(this, GeTuiNotificationClickReceiver.class);
        // The defaults fill only the click extras; the notification text below uses title and
        // content as received.
        intent.putExtra("title", TextUtils.isEmpty(title) ? "优惠讯息" : title);
        intent.putExtra("content", TextUtils.isEmpty(content) ? "有新活动啦，优惠大放送" : content);
        intent.putExtra("url", url);
        // FLAG_UPDATE_CURRENT makes a matching pending intent carry these new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(content).setDefaults(Notification.DEFAULT_LIGHTS)
                .setVibrate(new long[]{0, 300, 300, 300}).setAutoCancel(true).setContentIntent(pendingIntent);

        builder.setSmallIcon(R.mipmap.qx_logo);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(code, builder.build());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * True only when the whole string parses as a JSON object; a JSON array or plain text returns
     * false and is handled as a url.
     */
    public boolean isJson(String content) {

        try {
            JSONObject jsonStr = new JSONObject(content);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
