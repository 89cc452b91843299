// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this program calls.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
