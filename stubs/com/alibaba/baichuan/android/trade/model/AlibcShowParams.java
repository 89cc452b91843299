// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this program calls.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private final OpenType openType;
    private final boolean backUrl;

    public AlibcShowParams(OpenType openType, boolean backUrl) {
        this.openType = openType;
        this.backUrl = backUrl;
    }
}
