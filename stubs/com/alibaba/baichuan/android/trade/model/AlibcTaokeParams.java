// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this program calls.
package com.alibaba.baichuan.android.trade.model;

/**
 * 淘客参数；本程序只传 null。
 */
public class AlibcTaokeParams {
}
