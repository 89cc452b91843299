/*
 * Checks ARouter's "base" group in the JVM test host. The first two tests navigate with extras and
 * build the resulting activity, so its generated injector copies the extras into fields. The last
 * test resolves each path to its target class without starting anything.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.qx_android.Backend;
import com.qx.qx_android.router.ARouterPaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ARouter's routes of group "base" resolve on this host, and the $$ARouter$$Autowired injectors fill the extras. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * The Backend rule is present for every test, although these tests only use its static
     * helpers.
     */
    @Rule
    public final Backend backend = new Backend();

    // /base/webSurf navigated through ARouter opens X5WebviewActivity, whose injector takes url and title
    @Test
    public void webSurfRouteOpensWebPageWithItsExtras() {
        // The set-up MainActivity is the context that navigation starts from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ARouter.getInstance().build(ARouterPaths.WEB_VIEW)
                .withString("url", "https://page.example/c.html").withString("title", "活动")
                .navigation(main);
        Intent intent = Backend.started(X5WebviewActivity.class);
        X5WebviewActivity web = Robolectric.buildActivity(X5WebviewActivity.class, intent).setup().get();
        // These fields are read directly, so they must stay visible to this package for the
        // injector and the test.
        assertEquals("https://page.example/c.html", web.url);
        assertEquals("活动", web.title);
    }

    // /base/switchTab's injector takes the path extra into MainActivity.path
    @Test
    public void switchTabRouteInjectsPath() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ARouter.getInstance().build(ARouterPaths.ROUTE_TAB_SWITCH).withString("path", "mine").navigation(main);
        Intent intent = Backend.started(MainActivity.class);
        assertEquals("mine", Robolectric.buildActivity(MainActivity.class, intent).setup().get().path);
    }

    // every route of the group names its activity
    @Test
    public void baseRoutesResolveToTheirActivities() {
        // The two arrays are parallel: paths[i] must resolve to activities[i], so a new route
        // needs an entry at the same index in both.
        String[] paths = {ARouterPaths.ROUTE_TAB_SWITCH, ARouterPaths.ROUTE_APP_SETTING, ARouterPaths.USER_PROFILE,
                ARouterPaths.WEB_VIEW, ARouterPaths.SCAN_CODE};
        Class<?>[] activities = {MainActivity.class, SettingActivity.class, ProfileActivity.class,
                X5WebviewActivity.class, ScanCodeActivity.class};
        for (int i = 0; i < paths.length; i++) {
            Postcard postcard = ARouter.getInstance().build(paths[i]);
            // Completion looks the path up in the route table and sets the postcard's destination,
            // without launching the activity.
            LogisticsCenter.completion(postcard);
            // The path is the failure message, so a wrong entry names its route.
            assertEquals(paths[i], activities[i], postcard.getDestination());
        }
    }
}
