package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;

/** The shop onboarding screen, opened by the home Flutter's biz.shopInterest (J34). */
@RunWith(RobolectricTestRunner.class)
public class InterestActivityTest {
    private static final String METHODS = FlutterChannelConstans.METHOD_CHANNEL;
    private Backend backend;
    private List<Object> homeEvents;
    private FlutterView home;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        app().getSharedPreferences("msg_dialog", Context.MODE_PRIVATE).edit().putString("dialogs", "1101").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home = (FlutterView) ((FrameLayout) main.findViewById(R.id.fl_parent)).getChildAt(0);
        homeEvents = home.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null).events;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FlutterView.Reply call(FlutterView view, String method, Object... keysAndValues) {
        HashMap<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        FlutterView.Reply reply = view.callFromDart(METHODS, method, args);
        idle();
        return reply;
    }

    private InterestActivity open(int type) {
        call(home, "biz.shopInterest", "type", type);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(InterestActivity.class, intent).setup().get();
    }

    private static FlutterView flutterView(InterestActivity activity) {
        return (FlutterView) ((FrameLayout) activity.findViewById(R.id.fl_parent)).getChildAt(0);
    }

    private String lastHomeEvent() {
        return (String) ((Map<?, ?>) homeEvents.get(homeEvents.size() - 1)).get(FlutterChannelConstans.kEventNameKey);
    }

    // J34: the shop onboarding's success tells the home Flutter (com.qx.shop.interest) and closes the screen.
    @Test
    public void shopInterestSuccessTellsTheHomeAndCloses() {
        InterestActivity activity = open(0);
        FlutterView view = flutterView(activity);
        assertEquals("/shopInviteGuide", view.getInitialRoute());
        assertEquals("小店入驻", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("success", call(view, "biz.shopInterestSuccess").result);
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FlutterChannelConstans.QXShopInterestEvent, lastHomeEvent());
        assertTrue(activity.isFinishing());
    }

    // J34: a web page opened from the WeChat-shop onboarding that ends with result 2000 refreshes the home and closes the screen.
    @Test
    public void webPageResultRefreshesTheHomeAndCloses() {
        InterestActivity activity = open(1);
        FlutterView view = flutterView(activity);
        assertEquals("/weChatShopGuide", view.getInitialRoute());
        assertTrue(((Map<?, ?>) call(view, "sys.userInfo").result).containsKey("userInfo"));
        assertFalse(call(view, "sys.updateCDSource").replied);
        assertEquals(1, ((Map<?, ?>) call(view, "sys.openWebPage", "title", "说明", "url", "https://page.example/s").result).get("status"));
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, web.requestCode);
        assertEquals("https://page.example/s", web.intent.getBundleExtra("QxbRouterBundle").getString("param_url"));
        shadowOf(activity).receiveResult(web.intent, 1, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(web.intent, 2000, null);
        idle();
        assertEquals(FlutterChannelConstans.QXShouldRefreshEvent, lastHomeEvent());
        assertTrue(activity.isFinishing());
    }
}
