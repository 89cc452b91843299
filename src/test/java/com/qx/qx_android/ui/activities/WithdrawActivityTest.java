/*
 * Checks the withdraw page against the test backend's user, balance and account. Set-up creates a
 * withdrawing user and opens the page. It then waits until its data handler has loaded the
 * account, the balance message and the user. Tests type into fields, request an SMS code that the
 * backend records per phone, and read toasts, field text or the next activity's Intent.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.EditText;
import android.widget.TextView;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityWithdrawMoneyBinding;
import com.qx.qx_android.http.bean.Withdraw;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdraw: account, balance and user load; amount, SMS code, applyWithdraws. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * The same phone is used to create the user and to look up the SMS code the backend sent.
     */
    private static final String PHONE = "13800000007";
    @Rule
    public final Backend backend = new Backend();
    private WithdrawActivity page;

    @Before
    public void setUp() throws Exception {
        // The assertions below rely on what this set-up gives the user: the shown account and a
        // balance of 100.
        backend.withdrawer("wx-code-withdraw", PHONE);
        // As the mine page's withdraw button opens it.
        page = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)).setup().get();
        // The binding is found from any view in the layout; et_money serves as that view.
        ActivityWithdrawMoneyBinding binding = DataBindingUtil.findBinding(page.findViewById(R.id.et_money));
        WithdrawActivity.DataHandler data = binding.getDataHandler();
        // All three fields load asynchronously; waiting for them lets every test start from a
        // filled page.
        Backend.await(() -> data.aliAccount.get() != null && data.accountMessgae.get() != null && data.user.get() != null);
    }

    /**
     * setText runs the field's text watchers just as typing would, which the amount rules depend
     * on.
     */
    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * The amount is set before the code is requested, and the helper returns only once the backend
     * holds a code for PHONE.
     */
    private void amountAndCode(String money) throws Exception {
        type(R.id.et_money, money);
        page.findViewById(R.id.tv_get_msg_code).performClick();
        Backend.await(() -> backend.server.lastCode(PHONE) != null);
    }

    /** 30 of a balance of 100 is withdrawn with the SMS code; the detail page shows the amount and the Alipay account. */
    @Test
    public void withdrawalWithSmsCodeOpensProcessPage() throws Exception {
        // The account row already shows the set-up account before any input.
        assertEquals("pay@example.com", ((TextView) page.findViewById(R.id.tv_account)).getText().toString());
        amountAndCode("30");
        // The code typed is the one the backend recorded, so the request must be accepted.
        type(R.id.et_code, backend.server.lastCode(PHONE));
        Backend.withText(page.getWindow().getDecorView(), "提现").performClick();
        // The request is answered after the click returns, so the test waits for the page to
        // finish.
        Backend.await(page::isFinishing);

        Intent next = Backend.started(WithdrawProcessActivity.class);
        Withdraw withdraw = (Withdraw) next.getSerializableExtra(WithdrawProcessActivity.WITHDRAW_DETAIL);
        // The amount is a double, hence the 0.001 tolerance.
        assertEquals(30.0, withdraw.getMoney(), 0.001);
        WithdrawProcessActivity process = Robolectric.buildActivity(WithdrawProcessActivity.class, next).setup().get();
        // The process page built from the same Intent shows the account line that came back in the
        // backend's answer.
        assertNotNull(Backend.withText(process.getWindow().getDecorView(), "张三(pay@example.com)"));
    }

    /** The field's rules: a leading "." becomes "0.", at most two decimals stay. */
    @Test
    public void amountFieldCompletesPointAndCutsDecimals() {
        EditText money = page.findViewById(R.id.et_money);
        // A lone "." is completed to "0." at once.
        type(R.id.et_money, ".");
        assertEquals("0.", money.getText().toString());
        // "12.345" becomes "12.34": the third decimal is dropped, not rounded, since rounding
        // would give 12.35.
        type(R.id.et_money, "12.345");
        assertEquals("12.34", money.getText().toString());
    }

    /** An empty amount is asked for; an amount above the balance is cut to the balance; a wrong SMS code is refused by the backend. */
    @Test
    public void amountAboveBalanceAndWrongCodeAreRefused() throws Exception {
        // With the amount empty, the click only shows a toast and sends nothing.
        Backend.withText(page.getWindow().getDecorView(), "提现").performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 500 exceeds the balance of 100; the toast appears while typing, before any submit.
        type(R.id.et_money, "500");
        assertEquals("输入金额已超过可提现金额", ShadowToast.getTextOfLatestToast());
        EditText money = page.findViewById(R.id.et_money);
        // The cut value arrives later, and Editable is compared with contentEquals; 100.0 is how a
        // double balance of 100 reads.
        Backend.await(() -> "100.0".contentEquals(money.getText()));

        amountAndCode("30");
        // The typed code always differs from the real one: if the backend sent "000000", "111111"
        // is typed, otherwise "000000".
        type(R.id.et_code, "000000".equals(backend.server.lastCode(PHONE)) ? "111111" : "000000");
        Backend.withText(page.getWindow().getDecorView(), "提现").performClick();
        // The refusal comes from the backend's answer, so the test waits for its toast text.
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }
}
