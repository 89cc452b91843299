// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this program calls.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {

    /** 页面没能打开时的返回值与错误码 */
    public static final int SHOW_FAILED = -1;

    /**
     * 本机没有淘宝客户端，页面不会被打开：回调 onFailure，返回 SHOW_FAILED。
     */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                           AlibcTradeCallback callback) {
        callback.onFailure(SHOW_FAILED, "no Taobao client to open the page");
        return SHOW_FAILED;
    }
}
