/*
 * Hosts MinePageFragment in a bare SupportActivty the way MainActivity hosts its tabs, with a
 * token saved first so the page loads that member from the backend. One test checks the shown
 * balance and the screens started by the avatar, the withdraw button and a grid entry; the other
 * checks that a member without an invitation code is sent to InvitationCodeActivity. Assertions
 * that depend on backend answers wait with Backend.await.
 */
package com.qx.qx_android.ui.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.ui.activities.InvitationCodeActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;

import gartatro.com.base.ui.SupportActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native mine page, hosted as MainActivity hosts its tabs: loadMultipleRootFragment into a container. */
@RunWith(RobolectricTestRunner.class)
public class MinePageFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    private View host(String token) {
        // The token is saved before the activity and fragment exist, so the fragment's first load
        // already sees it.
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(token);
        SupportActivty activity = Robolectric.buildActivity(SupportActivty.class).setup().get();
        MinePageFragment fragment = MinePageFragment.newInstance();
        // Index 0 makes this sole fragment the one shown in android.R.id.content.
        activity.loadMultipleRootFragment(android.R.id.content, 0, fragment);
        // Runs the queued transaction now; otherwise getView below would still be null.
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment.getView();
    }

    /** A complete user: name, invitation code and balance shown; withdraw, profile and settings open their screens. */
    @Test
    public void showsAccountAndOpensEntries() throws Exception {
        String token = backend.member("wx-code-mine", "13800000010", backend.server.houseInvitationCode());
        // An income of 12.5 is shown as 12.50, two decimals, which is the text awaited below.
        backend.server.addIncome(token, 12.5);
        View page = host(token);
        Backend.await(() -> Backend.withText(page, "12.50") != null);
        page.findViewById(R.id.cv_avatar).performClick();
        // The profile screen gets the loaded User as a serializable extra; its name and invitation
        // code must also be on the page.
        User user = (User) Backend.started(ProfileActivity.class).getSerializableExtra(ProfileActivity.PROFILE);
        assertEquals("13800000010", user.getPhone());
        assertNotNull(Backend.withText(page, user.getName()));
        assertNotNull(Backend.withText(page, user.getInvitation()));

        View money = page.findViewById(R.id.tv_withdraw_money);
        ViewGroup row = (ViewGroup) money.getParent();
        // The withdraw button is the sibling right after the money text in the same row.
        row.getChildAt(row.indexOfChild(money) + 1).performClick(); // "提现"
        Backend.started(WithdrawActivity.class);

        RecyclerView grid = page.findViewById(R.id.recy);
        // Measuring and laying out the grid at 1080 by 1920 creates its view holders; without
        // layout findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Adapter position 5 is the entry that opens SettingActivity.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        Backend.started(SettingActivity.class);
    }

    /** A user who has not filled an invitation code is sent to InvitationCodeActivity. */
    @Test
    public void missingInvitationCodeOpensInvitationPage() throws Exception {
        // A null invitation code makes the page start InvitationCodeActivity once the member has
        // loaded.
        String token = backend.member("wx-code-mine2", "13800000011", null);
        host(token);
        Backend.await(() -> LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).getWeixinToken() != null
                && Backend.hasStarted(InvitationCodeActivity.class));
    }
}
