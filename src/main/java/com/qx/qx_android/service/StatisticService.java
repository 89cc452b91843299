/*
 * Singleton that forwards counted analytics events to both Umeng's MobclickAgent and Baidu's
 * StatService. sendStatisticData sends nothing when isTime is true. For count events, the same
 * event id and map go to both SDKs, with Baidu getting an empty label and a count of 1.
 */
package com.qx.qx_android.service;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 描述：统计打点
 */

public class StatisticService {
    private static volatile StatisticService sInstance;

    public static StatisticService getsInstance() {
        if (sInstance == null) {
            synchronized (StatisticService.class) {
                if (sInstance == null) {
                    sInstance = new StatisticService();
                }
            }
        }
        return sInstance;
    }

    /**
     * The duration argument is not read here. Only isTime decides whether anything is sent, and
     * false selects the counted path.
     */
    public void sendStatisticData(Context context, final String eventId, Map<String, String> map, int duration, boolean isTime) {
        if (!isTime) {
            sendCountEvent(context, eventId, map);
        }
    }

    /**
     * 发送计数类型事件
     */
    private void sendCountEvent(Context mContext, final String eventId, Map<String, String> map) {
        // 友盟统计
        MobclickAgent.onEvent(mContext, eventId, map);
        // 百度统计
        StatService.onEvent(mContext, eventId, "", 1, map);
    }

    /**
     * 发送计数类型事件
     */
    private void sendCountEvent(Context mContext, final String eventId, String label, Map<String, String> map) {
        StatService.onEvent(mContext, eventId, label, 1, map);
    }
}
