/*
 * Checks the page shown after a withdrawal is submitted. Each test builds an Intent by hand with a
 * Withdraw parsed by Gson, or with null, under WITHDRAW_DETAIL. It then looks for the expected
 * text, the reload event sent on back, or the page finishing.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.qx.qx_android.Backend;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.http.bean.Withdraw;

import java.util.ArrayList;
import java.util.List;

import gartatro.com.base.rxbus.RxBus;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdraw submitted: started by WithdrawActivity with the backend's answer under WITHDRAW_DETAIL. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawProcessActivityTest {

    /**
     * A null withdraw is still put under the key; the overload is chosen from the Withdraw type,
     * so the page receives a missing detail.
     */
    private static WithdrawProcessActivity open(Withdraw withdraw) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawProcessActivity.class);
        intent.putExtra(WithdrawProcessActivity.WITHDRAW_DETAIL, withdraw);
        return Robolectric.buildActivity(WithdrawProcessActivity.class, intent).setup().get();
    }

    /** The detail is shown; back asks the pages behind to reload. */
    @Test
    public void showsDetailAndBackReloads() {
        // Taxation 0 means the full 30.0 is the amount paid out.
        Withdraw withdraw = new Gson().fromJson("{\"money\":30.0,\"taxation\":0,\"userWithdrawsInfo\":\"张三(pay@example.com)\"}", Withdraw.class);
        WithdrawProcessActivity page = open(withdraw);
        assertNotNull(Backend.withText(page.getWindow().getDecorView(), "张三(pay@example.com)"));
        // 30.0 is shown in Java's double format.
        assertNotNull(Backend.withText(page.getWindow().getDecorView(), "30.0"));

        List<ReloadEvent> reloads = new ArrayList<>();
        // The subscription is disposed right after the click, so the reload must be posted during
        // the click itself to be counted.
        Disposable d = RxBus.getDefault().toObservable(ReloadEvent.class).subscribe(reloads::add);
        page.findViewById(gartatro.com.base.R.id.base_iv_back).performClick();
        d.dispose();
        assertEquals(1, reloads.size());
        assertTrue(page.isFinishing());
    }

    /** The amount paid out is the amount less the tax, without a rounding tail. */
    @Test
    public void actualAmountIsExact() {
        // In double arithmetic 0.3 - 0.1 is 0.19999999999999998, so seeing "0.2" shows the page
        // avoids that tail.
        WithdrawProcessActivity page = open(new Gson().fromJson("{\"money\":0.3,\"taxation\":0.1}", Withdraw.class));
        assertNotNull(Backend.withText(page.getWindow().getDecorView(), "0.2"));
    }

    /** Without a detail the page tells the user and closes. */
    @Test
    public void missingDetailCloses() {
        // Without a detail the page shows a toast and finishes during set-up.
        WithdrawProcessActivity page = open(null);
        assertEquals("获取提现详情失败，请重新进入", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
