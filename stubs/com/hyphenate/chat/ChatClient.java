// Stand-in for the Hyphenate helpdesk SDK (not served by any registry): only the members this program calls.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * 没有客服服务器：init 记下选项并成功，login 回调 onError，因此从不处于已登录状态。
 */
public class ChatClient {

    /** 登录失败时的错误码：没有客服服务器 */
    public static final int ERROR_NO_SERVER = -1;

    private static final ChatClient INSTANCE = new ChatClient();

    private Options options;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        this.options = options;
        return true;
    }

    public Options getOptions() {
        return options;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public void login(String userName, String password, Callback callback) {
        callback.onError(ERROR_NO_SERVER, "no helpdesk server");
    }

    public static class Options {

        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getTenantId() {
            return tenantId;
        }
    }
}
