package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtedor.campus.wxapi.WXEntryActivity;
import com.qx.qx_android.Backend;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** WeChat and QQ login: the WeChat answer comes back through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> controller;

    /** Opens the login page as the program does for the mine tab while logged out, and taps a button. */
    private LoginActivity openAndTap(String button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) Backend.withText(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        controller = Robolectric.buildActivity(LoginActivity.class, Backend.started(LoginActivity.class)).setup();
        LoginActivity login = controller.get();
        Backend.withText(login.getWindow().getDecorView(), button).performClick();
        return login;
    }

    /** What WeChat sends back to <package>.wxapi.WXEntryActivity (the SDK names the class) after the user answers. */
    private void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Robolectric.buildActivity(WXEntryActivity.class, Backend.started(WXEntryActivity.class)).setup();
    }

    /** A new WeChat user: the code gives a token, and with no phone yet the login goes on to BindPhoneActivity. */
    @Test
    public void wxLoginCodeGivesTokenAndOpensBindPhone() throws Exception {
        LoginActivity login = openAndTap("微信登录");
        weChatAnswers(0, "wx-code-new");

        Backend.await(() -> login.isFinishing());
        Intent next = Backend.started(BindPhoneActivity.class);
        assertEquals(10001, next.getIntExtra(BindPhoneActivity.USER_STATUS_CODE, 0));
        assertEquals(1, next.getIntExtra(BindPhoneActivity.PLATFORM, 0));
        assertNotEquals("wx-code-new", LoginDataManager.getsInstance(app).getToken()); // the backend's token replaced the code
        assertFalse(LoginController.getInstance().isLogin());
    }

    /** A user with phone and invitation code is logged in at once: token stored, LoginEvent SUCCESS logs the controller in. */
    @Test
    public void wxLoginOfCompleteUserLogsIn() throws Exception {
        backend.member("wx-code-old", "13800000001", backend.server.houseInvitationCode());
        LoginActivity login = openAndTap("微信登录");
        weChatAnswers(0, "wx-code-old");

        Backend.await(() -> login.isFinishing());
        assertNotNull(LoginDataManager.getsInstance(app).getWeixinToken());
        assertEquals("13800000001", LoginDataManager.getsInstance(app).getUser().getPhone());
        assertFalse(LoginController.getInstance().isLogin());
        controller.destroy(); // onDestroy posts the LoginEvent
        assertTrue(LoginController.getInstance().isLogin());
    }

    /** A refused WeChat auth only tells the user; a QQ login without QQ installed fails the same way. */
    @Test
    public void refusedAuthShowsFailure() throws Exception {
        LoginActivity login = openAndTap("微信登录");
        weChatAnswers(-4, null);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        Backend.withText(login.getWindow().getDecorView(), "QQ登录").performClick();
        assertEquals("QQ授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(LoginDataManager.getsInstance(app).getWeixinToken());
    }
}
