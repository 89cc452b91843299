package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invitation code: the last step of a first login; a code the backend accepts logs the user in. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeActivityTest {

    @Rule
    public final Backend backend = new Backend();
    private String token;
    private InvitationCodeActivity page;

    @Before
    public void setUp() throws Exception {
        // What BindPhoneActivity leaves after binding: the login token, and this intent.
        token = backend.member("wx-code-invite", "13800000004", null);
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).setToken(token);
        page = Robolectric.buildActivity(InvitationCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitationCodeActivity.class)).setup().get();
    }

    private void send(String code) {
        ((EditText) page.findViewById(R.id.et_invitation_code)).setText(code);
        page.findViewById(R.id.tv_become_member).performClick();
    }

    /** The platform's invitation code is recorded; the user is logged in and the token stored. */
    @Test
    public void acceptedCodeLogsIn() throws Exception {
        send(backend.server.houseInvitationCode());
        Backend.await(() -> page.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginController.getInstance().isLogin());
        assertEquals(token, LoginDataManager.getsInstance(page).getWeixinToken());
        assertEquals(backend.server.houseInvitationCode(), LoginDataManager.getsInstance(page).getUser().getUpInvitation());
    }

    /** An unknown code is refused: its message is the tip, the state stays logged out, the page stays. */
    @Test
    public void unknownCodeIsRefused() throws Exception {
        send("NOSUCH");
        Backend.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邀请码无效", ((TextView) page.findViewById(R.id.tv_error_tip)).getText().toString());
        assertFalse(LoginController.getInstance().isLogin());
        assertFalse(page.isFinishing());
    }
}
