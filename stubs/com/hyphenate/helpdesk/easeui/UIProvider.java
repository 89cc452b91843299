// Stand-in for the Hyphenate helpdesk SDK (not served by any registry): only the members this program calls.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    /**
     * 客服界面没有要准备的东西。
     */
    public void init(Context context) {
    }
}
