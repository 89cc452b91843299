/*
 * Checks the Alipay account page opened from the withdraw page's account row. Set-up creates a
 * member without an account, opens the withdraw page and waits for its missing-account toast.
 * Tests fill the three fields and save, then check that the withdraw page reloads the account.
 * Client-side checks refuse an empty name and an unchanged account without sending anything.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdraw account: opened from the withdraw page's account row; saves or updates the Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMessageActivityTest {

    @Rule
    public final Backend backend = new Backend();
    private WithdrawActivity withdraw;

    @Before
    public void setUp() throws Exception {
        // This member has no withdraw account yet, which the toast awaited below confirms.
        String token = backend.member("wx-code-account", "13800000008", backend.server.houseInvitationCode());
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(token);
        withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)).setup().get();
        // The toast shows that the withdraw page has loaded and found no account before any test
        // begins.
        Backend.await(() -> "请填写账户信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicking the row records a start request, and the account page is built from that Intent.
     */
    private WithdrawMessageActivity openAccountRow() {
        withdraw.findViewById(R.id.rl_account).performClick();
        return Robolectric.buildActivity(WithdrawMessageActivity.class, Backend.started(WithdrawMessageActivity.class)).setup().get();
    }

    /**
     * The three fields are set and save is clicked; the helper does not wait for the result.
     */
    private static void fill(WithdrawMessageActivity page, String account, String name, String idCard) {
        ((EditText) page.findViewById(R.id.et_ali_account)).setText(account);
        ((EditText) page.findViewById(R.id.et_ali_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_id_card)).setText(idCard);
        Backend.withText(page.getWindow().getDecorView(), "保存").performClick();
    }

    /** A new account is saved; the withdraw page reloads and shows it; editing it with new values updates it. */
    @Test
    public void savedAccountShowsOnWithdrawPage() throws Exception {
        WithdrawMessageActivity page = openAccountRow();
        // The ID card value has the 18-character length of a resident ID number.
        fill(page, "pay@example.com", "张三", "110101199001011234");
        // Saving goes through the backend, so the test waits until the account page finishes.
        Backend.await(page::isFinishing);
        TextView account = withdraw.findViewById(R.id.tv_account);
        // The withdraw page behind shows the new account only after it reloads, hence the wait.
        Backend.await(() -> "pay@example.com".contentEquals(account.getText()));

        WithdrawMessageActivity edit = openAccountRow();
        // A second opening is prefilled with the saved account, which makes it an edit rather than
        // a new entry.
        assertEquals("pay@example.com", ((EditText) edit.findViewById(R.id.et_ali_account)).getText().toString());
        fill(edit, "pay2@example.com", "张三", "110101199001011234");
        Backend.await(edit::isFinishing);
        // The update also reaches the withdraw page through a reload.
        Backend.await(() -> "pay2@example.com".contentEquals(account.getText()));
    }

    /** An empty name is not sent; unchanged values of an existing account are not sent either. */
    @Test
    public void emptyOrUnchangedFieldsAreNotSent() throws Exception {
        WithdrawMessageActivity page = openAccountRow();
        fill(page, "pay@example.com", "", "110101199001011234");
        // An empty name is refused with a toast, and the page stays open for correction.
        assertEquals("请输入真是姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // The same page, now with all fields filled, saves the new account.
        fill(page, "pay@example.com", "张三", "110101199001011234");
        Backend.await(page::isFinishing);
        TextView account = withdraw.findViewById(R.id.tv_account);
        Backend.await(() -> "pay@example.com".contentEquals(account.getText()));
        WithdrawMessageActivity edit = openAccountRow();
        // Values identical to the saved ones trigger a toast instead of a request, and the page
        // stays open.
        fill(edit, "pay@example.com", "张三", "110101199001011234");
        assertEquals("账户信息与原来的相同", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
