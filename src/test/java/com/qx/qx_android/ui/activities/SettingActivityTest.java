/*
 * Checks the settings page's logout, logged in and logged out. The logged-in test creates a member
 * on the backend and stores its token. It posts a login event and subscribes to tab-change events,
 * then confirms logout in the dialog. Afterwards it checks the stored login, the controller and
 * the number of events and toasts.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.qx_android.Backend;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.ChangeTabEvent;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.state.LoginController;

import java.util.ArrayList;
import java.util.List;

import gartatro.com.base.rxbus.RxBus;
import io.reactivex.disposables.Disposable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and logout: opened through its ARouter route /base/appSetting. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The rule's backend issues the member and token used below.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The page is started through its route, then built from the Intent that navigation recorded.
     */
    private SettingActivity open() {
        ARouter.getInstance().build("/base/appSetting").navigation(app);
        return Robolectric.buildActivity(SettingActivity.class, Backend.started(SettingActivity.class)).setup().get();
    }

    /** A logged-in user confirms logout: token and user cleared, the controller logged out, MainActivity told to go to tab 0 and says so once. */
    @Test
    public void logoutClearsLoginAndLeaves() throws Exception {
        // The invitation code comes from the backend's own house code, so the member is created
        // against the server's data.
        String token = backend.member("wx-code-setting", "13800000006", backend.server.houseInvitationCode());
        LoginDataManager.getsInstance(app).saveWeixinToken(token);
        LoginEvent login = new LoginEvent();
        login.type = LoginEvent.LOGIN_SUCCESS;
        // Storing the token alone does not change the controller; the login event does, as the
        // next assertion checks.
        RxBus.getDefault().post(login);
        assertTrue(LoginController.getInstance().isLogin());
        List<ChangeTabEvent> tabs = new ArrayList<>();
        // Subscribing before logout catches every ChangeTabEvent; the subscription is disposed
        // once the page has finished.
        Disposable d = RxBus.getDefault().toObservable(ChangeTabEvent.class).subscribe(tabs::add);

        // After the recreate, two MainActivity instances have existed. The counts at the end
        // require that only the current one reacts to the logout.
        Robolectric.buildActivity(MainActivity.class).setup().recreate(); // made again, as on a configuration change
        SettingActivity page = open();
        // The button is found by its visible text, so changing the label breaks this lookup.
        Backend.withText(page.getWindow().getDecorView(), "退出登录").performClick();
        // The reset clears earlier toasts, so the count below covers only what the confirmed
        // logout shows.
        ShadowToast.reset();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout completes after the click returns, so the test waits for the page to finish
        // before checking state.
        Backend.await(page::isFinishing);
        d.dispose();

        assertNull(LoginDataManager.getsInstance(app).getWeixinToken());
        assertNull(LoginDataManager.getsInstance(app).getUser());
        assertFalse(LoginController.getInstance().isLogin());
        // Exactly one tab event means no duplicate handling, even after the recreate.
        assertEquals(1, tabs.size());
        assertEquals(1, ShadowToast.shownToastCount()); // "账号已退出", from the one MainActivity there is
    }

    /** Without a stored login, logout only says so and the page stays. */
    @Test
    public void logoutWhenLoggedOutOnlyTells() {
        SettingActivity page = open();
        Backend.withText(page.getWindow().getDecorView(), "退出登录").performClick();
        assertEquals("还未登陆", ShadowToast.getTextOfLatestToast());
        // When logged out, no confirm dialog may be created at all.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(page.isFinishing());
    }
}
