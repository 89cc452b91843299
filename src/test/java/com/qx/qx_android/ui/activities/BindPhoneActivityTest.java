package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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

/** Bind phone: SMS code through the CountDownTextView, then bindPhone with the token of the WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Rule
    public final Backend backend = new Backend();
    private BindPhoneActivity page;

    @Before
    public void setUp() throws Exception {
        // What LoginActivity leaves for a WeChat user without a phone: the token of the login, and this intent.
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).setToken(backend.wxLogin("wx-code-bind"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra(BindPhoneActivity.USER_STATUS_CODE, 10001);
        intent.putExtra(BindPhoneActivity.PLATFORM, 1);
        page = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The SMS code sent to the phone binds it; with no invitation code yet the login goes on to InvitationCodeActivity. */
    @Test
    public void smsCodeBindsPhoneAndOpensInvitationCode() throws Exception {
        type(R.id.et_input_phone, "13800000002");
        page.findViewById(R.id.tv_get_code).performClick();
        Backend.await(() -> backend.server.lastCode("13800000002") != null);
        assertFalse(page.findViewById(R.id.tv_get_code).isEnabled()); // counting down

        type(R.id.tv_code, backend.server.lastCode("13800000002"));
        page.findViewById(R.id.tv_bind_phone).performClick();
        Backend.await(() -> page.isFinishing());
        Backend.started(InvitationCodeActivity.class);
        assertEquals("13800000002", LoginDataManager.getsInstance(page).getUser().getPhone());
        assertFalse(LoginController.getInstance().isLogin());
    }

    /** An empty phone number sends no code; a wrong SMS code is refused by the backend and shown as the tip. */
    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        page.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastCode(""));

        type(R.id.et_input_phone, "13800000003");
        page.findViewById(R.id.tv_get_code).performClick();
        Backend.await(() -> backend.server.lastCode("13800000003") != null);
        type(R.id.tv_code, "000000".equals(backend.server.lastCode("13800000003")) ? "111111" : "000000");
        page.findViewById(R.id.tv_bind_phone).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ((android.widget.TextView) page.findViewById(R.id.tv_error_tip)).getText().toString());
        assertTrue(!page.isFinishing());
    }
}
