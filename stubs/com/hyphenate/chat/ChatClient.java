// Stand-in for the Hyphenate helpdesk SDK (not served by any registry): only the members this program calls.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * 没有客服服务器：init 总是成功；login 用户名和密码都不为空时在本机记下登录并回调 onSuccess，
 * 否则回调 onError。
 */
public class ChatClient {

    /** 登录失败时的错误码：没有客服服务器 */
    public static final int ERROR_NO_SERVER = -1;

    private static final ChatClient INSTANCE = new ChatClient();

    private boolean loggedIn;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        return true;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_NO_SERVER, "no helpdesk server");
            return;
        }
        loggedIn = true;
        callback.onSuccess();
    }

    public static class Options {

        /**
         * Both Options setters drop their argument, whereas in the SDK the appkey and tenant id
         * configure the client.
         */
        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }
    }
}
