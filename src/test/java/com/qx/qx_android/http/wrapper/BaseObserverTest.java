package com.qx.qx_android.http.wrapper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.qx.qx_android.Backend;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login state rules: a logged-out code from the backend logs the program out, and the screens follow. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the program's hub with this stored token, as App.onCreate reads it; its cart-number call goes to the backend. */
    private MainActivity startWithToken(String token) {
        LoginDataManager.getsInstance(app).saveWeixinToken(token);
        LoginController.getInstance().init(app);
        assertTrue(LoginController.getInstance().isLogin());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tapMine(MainActivity main) {
        ((View) Backend.withText(main.getWindow().getDecorView(), "我的").getParent()).performClick();
    }

    /** A token the backend no longer knows (code 20003) logs out; the mine tab then opens LoginActivity. */
    @Test
    public void expiredTokenLogsOutAndMineTabAsksLogin() throws Exception {
        MainActivity main = startWithToken("1001_EXPIRED");
        Backend.await(() -> !LoginController.getInstance().isLogin());
        tapMine(main);
        assertTrue(Backend.hasStarted(LoginActivity.class));
    }

    /** A token the backend knows keeps the login; the mine tab opens without asking. */
    @Test
    public void validTokenStaysLoggedIn() throws Exception {
        String token = backend.member("wx-code-state", "13800000012", backend.server.houseInvitationCode());
        MainActivity main = startWithToken(token);
        Backend.settle(300);
        tapMine(main);
        assertTrue(LoginController.getInstance().isLogin());
        assertFalse(Backend.hasStarted(LoginActivity.class));
    }
}
