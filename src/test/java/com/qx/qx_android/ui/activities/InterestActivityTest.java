/*
 * Robolectric tests that open InterestActivity from the home screen's Flutter and check what the
 * new screen tells the home and when it closes. setUp starts MainActivity, waits until the web
 * host has arrived, and only then subscribes to the home FlutterView's event channel. open() sends
 * biz.shopInterest with a type and builds the screen from the intent that the call started. Each
 * test then calls methods on that screen's own FlutterView. It checks the reply, the latest toast,
 * the last home event and whether the screen is finishing.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.qx.qx_android.Backend.idle;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.qx.qx_android.Backend;
import com.qx.qx_android.BaseNet;
import com.qx.qx_android.R;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;

/** The shop onboarding screen, opened by the home Flutter's biz.shopInterest. */
@RunWith(RobolectricTestRunner.class)
public class InterestActivityTest {
    /**
     * Channel name that every call() sends on, shared by both FlutterViews.
     */
    private static final String METHODS = FlutterChannelConstans.METHOD_CHANNEL;
    @Rule
    public final Backend backend = new Backend();
    /**
     * Filled by the home's event channel from setUp on; lastHomeEvent reads only its tail.
     */
    private List<Object> homeEvents;
    private FlutterView home;

    @Before
    public void setUp() throws Exception {
        Backend.noticeSeen();
        // Clearing the host first means the await below ends only when this run's answer arrives;
        // a host left by an earlier test would end it at once.
        BaseNet.BASE_HOST = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the web host answer is also an event to the home; it must not come between a test's step and its check
        Backend.await(() -> !BaseNet.BASE_HOST.isEmpty());
        home = Backend.flutterView(main, R.id.fl_parent);
        // Subscribing after the await keeps the host event out of this list.
        homeEvents = home.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null).events;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FlutterView.Reply call(FlutterView view, String method, Object... keysAndValues) {
        return Backend.call(view, METHODS, method, keysAndValues);
    }

    /**
     * The type picks the guide: 0 gives /shopInviteGuide and 1 gives /weChatShopGuide, as the two
     * tests check.
     */
    private InterestActivity open(int type) {
        call(home, "biz.shopInterest", "type", type);
        // Building from the recorded intent gives the screen the same extras the home call put on
        // it.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(InterestActivity.class, intent).setup().get();
    }

    private static FlutterView flutterView(InterestActivity activity) {
        return Backend.flutterView(activity, R.id.fl_parent);
    }

    private String lastHomeEvent() {
        // With no events yet the index is -1 and get throws.
        return (String) ((Map<?, ?>) homeEvents.get(homeEvents.size() - 1)).get(FlutterChannelConstans.kEventNameKey);
    }

    // the shop onboarding's success tells the home Flutter (com.qx.shop.interest) and closes the screen.
    @Test
    public void shopInterestSuccessTellsTheHomeAndCloses() {
        InterestActivity activity = open(0);
        FlutterView view = flutterView(activity);
        assertEquals("/shopInviteGuide", view.getInitialRoute());
        assertEquals("小店入驻", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Success both replies "success" and fires the home event, so the later checks depend on
        // this call.
        assertEquals("success", call(view, "biz.shopInterestSuccess").result);
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FlutterChannelConstans.QXShopInterestEvent, lastHomeEvent());
        assertTrue(activity.isFinishing());
    }

    // a web page opened from the WeChat-shop onboarding that ends with result 2000 refreshes the home and closes the screen.
    @Test
    public void webPageResultRefreshesTheHomeAndCloses() {
        InterestActivity activity = open(1);
        FlutterView view = flutterView(activity);
        assertEquals("/weChatShopGuide", view.getInitialRoute());
        assertTrue(((Map<?, ?>) call(view, "sys.userInfo").result).containsKey("userInfo"));
        // This screen leaves sys.updateCDSource unanswered.
        assertFalse(call(view, "sys.updateCDSource").replied);
        assertEquals(1, ((Map<?, ?>) call(view, "sys.openWebPage", "title", "说明", "url", "https://page.example/s").result).get("status"));
        // The web page must be started for a result with request code 1000, or the results below
        // would not reach the screen.
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, web.requestCode);
        assertEquals("https://page.example/s", web.intent.getBundleExtra("QxbRouterBundle").getString("param_url"));
        // Result code 1 is ignored; only 2000 triggers the refresh and the close.
        shadowOf(activity).receiveResult(web.intent, 1, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(web.intent, 2000, null);
        // Runs the posted work so that the refresh event is in homeEvents before it is read.
        idle();
        assertEquals(FlutterChannelConstans.QXShouldRefreshEvent, lastHomeEvent());
        assertTrue(activity.isFinishing());
    }
}
