/*
 * Starts the helpdesk chat through QXOnlineService from a bare Activity and checks the chat intent
 * it opens, or the failure toast without a login. Both outcomes arrive later on the main thread,
 * so the checks poll through Backend.await.
 */
package com.qx.qx_android.component.onlineService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.qx.qx_android.Backend;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.http.bean.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The helpdesk chat, started as biz.onlineService starts it: QXOnlineService.startOnlineService(activity). */
@RunWith(RobolectricTestRunner.class)
public class QXOnlineServiceTest {

    @Rule
    public final Backend backend = new Backend();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A plain Activity is enough as the caller; its shadow records the activities it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent chat() throws Exception {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it takes; each call consumes one
        // queued start and fails after about five seconds without one.
        Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    // A logged-in member gets helpdesk credentials, the helpdesk logs in and the chat opens; the next start reuses the session.
    @Test
    public void onlineServiceOpensChat() throws Exception {
        // member logs in with a WeChat code and binds the phone on the backend; its token and a
        // user with that phone are then stored as the login.
        LoginDataManager.getsInstance(activity).saveWeixinToken(backend.member("c1", "13800000001", null));
        LoginDataManager.getsInstance(activity).saveUser(new Gson().fromJson("{\"name\":\"小明\",\"phone\":\"13800000001\"}", User.class));
        QXOnlineService.startOnlineService(activity);
        Intent chat = chat();
        assertEquals("YOUR_KEFU_IM_NUMBER", chat.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        assertEquals("示例商城客服", chat.getStringExtra(IntentBuilder.EXTRA_TITLE_NAME));
        // assertEquals on the whole flag value means NEW_TASK is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chat.getFlags());

        QXOnlineService.startOnlineService(activity);
        assertEquals("YOUR_KEFU_IM_NUMBER", chat().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
    }

    // Without a login the backend gives no credentials and the helpdesk says it failed.
    @Test
    public void onlineServiceWithoutLoginFails() throws Exception {
        // The rule leaves no stored token, so only the failure toast is awaited.
        QXOnlineService.startOnlineService(activity);
        Backend.await(() -> "登录客服系统失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
