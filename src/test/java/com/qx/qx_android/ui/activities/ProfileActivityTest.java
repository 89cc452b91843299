/*
 * Checks the profile page when it is reached through its ARouter route. Each test navigates with a
 * User extra, or with none, then builds the activity from the Intent that navigation produced and
 * inspects what the page shows or whether it finishes.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qx.qx_android.Backend;
import com.qx.qx_android.http.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile: opened through its ARouter route /base/userDetailInfo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Navigation only records the start request; the page is then built by Robolectric from that
     * recorded Intent so the route's extras reach it. With a null user the extra is still put, and
     * its value is null.
     */
    private ProfileActivity open(User user) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/base/userDetailInfo").withSerializable(ProfileActivity.PROFILE, user).navigation(app);
        return Robolectric.buildActivity(ProfileActivity.class, Backend.started(ProfileActivity.class)).setup().get();
    }

    /** The user passed under PROFILE is shown: name, phone, invitation code. */
    @Test
    public void routeShowsTheUser() {
        // Gson fills the User fields by their JSON names, with no constructor or setters needed.
        User user = new Gson().fromJson("{\"name\":\"用户1001\",\"phone\":\"13800000005\",\"invitation\":\"AB23CD\"}", User.class);
        ProfileActivity page = open(user);
        assertNotNull(Backend.withText(page.getWindow().getDecorView(), "用户1001"));
        assertNotNull(Backend.withText(page.getWindow().getDecorView(), "13800000005"));
        assertNotNull(Backend.withText(page.getWindow().getDecorView(), "AB23CD"));
        // A valid user must keep the page open; this contrasts with the null case below.
        assertFalse(page.isFinishing());
    }

    /** The route without a user (as a plain qxrouter link sends it) tells the user and closes. */
    @Test
    public void routeWithoutUserCloses() {
        ProfileActivity page = open(null);
        assertEquals("获取用户信息失败，请重新进入", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
