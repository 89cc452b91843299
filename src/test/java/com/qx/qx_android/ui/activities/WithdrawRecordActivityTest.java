/*
 * Exercises the withdraw-record screen under Robolectric against the Backend rule. Each test
 * registers a withdrawer, may post withdrawals, reaches the records page through the withdraw
 * screen's right title button, then reads the RecyclerView it fills.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qx.qx_android.Backend;
import com.qx.qx_android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Withdraw records: opened from the withdraw page's "提现记录"; pages the backend's records into the list. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordActivityTest {

    private static final String PHONE = "13800000009";
    @Rule
    public final Backend backend = new Backend();
    private String token;

    @Before
    public void setUp() throws Exception {
        // The token and PHONE together identify this withdrawer in every backend.withdraw call.
        token = backend.withdrawer("wx-code-records", PHONE);
    }

    private RecyclerView openRecords() throws Exception {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)).setup().get();
        withdraw.findViewById(gartatro.com.base.R.id.base_tv_right).performClick();
        // Built from the intent Backend.started returns for this class, so the page opens with
        // what the click started.
        WithdrawRecordActivity page = Robolectric.buildActivity(WithdrawRecordActivity.class,
                Backend.started(WithdrawRecordActivity.class)).setup().get();
        return page.findViewById(R.id.recy);
    }

    /** Two withdrawals are listed newest first, with amount, account and status. */
    @Test
    public void recordsAreListed() throws Exception {
        backend.withdraw(token, PHONE, "20");
        backend.withdraw(token, PHONE, "30.5");
        RecyclerView list = openRecords();
        // The records arrive asynchronously, so the adapter is polled until both rows are in.
        Backend.await(() -> list.getAdapter().getItemCount() >= 2);
        // A RecyclerView creates no child views until measured and laid out; the 1080x1920 frame
        // leaves room for both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Newest first: 30.5 was posted second, so it is row 0.
        assertNotNull(Backend.withText(list.getChildAt(0), "30.5"));
        assertNotNull(Backend.withText(list.getChildAt(0), "pay@example.com"));
        // The amount "20" comes back shown as "20.0".
        assertNotNull(Backend.withText(list.getChildAt(1), "20.0"));
        assertNotNull(Backend.withText(list.getChildAt(1), "处理中"));
    }

    /** With no withdrawals the list stays empty. */
    @Test
    public void noRecordsLeaveListEmpty() throws Exception {
        RecyclerView list = openRecords();
        // Waiting lets the load finish, so an empty list means no records rather than not yet
        // loaded.
        Backend.settle(300);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }
}
