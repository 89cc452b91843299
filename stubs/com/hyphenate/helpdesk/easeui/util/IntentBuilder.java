// Stand-in for the Hyphenate helpdesk SDK (not served by any registry): only the members this program calls.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * build 得到的 Intent 带着设置过的值（附加数据），不指向任何界面：本机没有客服聊天界面。
 */
public class IntentBuilder {

    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber";
    public static final String EXTRA_VISITOR_INFO = "visitorInfo";
    public static final String EXTRA_TITLE_NAME = "titleName";

    private String serviceIMNumber;
    private VisitorInfo visitorInfo;
    private String titleName;

    /**
     * The context is ignored here, whereas the SDK uses it to aim the built Intent at its chat
     * screen.
     */
    public IntentBuilder(Context context) {
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(EXTRA_VISITOR_INFO, visitorInfo);
        intent.putExtra(EXTRA_TITLE_NAME, titleName);
        return intent;
    }
}
