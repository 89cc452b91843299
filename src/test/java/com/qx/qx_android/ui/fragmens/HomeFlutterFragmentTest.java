package com.qx.qx_android.ui.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;

@RunWith(RobolectricTestRunner.class)
public class HomeFlutterFragmentTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("msg_dialog", Context.MODE_PRIVATE).edit().putString("dialogs", "1101").commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // J17: the home tabs' FlutterView opens at "/", answers the method channel and the registered calendar plugin, and hears tab switches.
    @Test
    public void homeTabsHostTheFlutterViewAndReportTabSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterView view = (FlutterView) ((FrameLayout) main.findViewById(R.id.fl_parent)).getChildAt(0);
        assertEquals("/", view.getInitialRoute());
        assertTrue(view.callFromDart(FlutterChannelConstans.METHOD_CHANNEL, "sys.publicParams", null).replied);
        FlutterView.Reply calendar = view.callFromDart("qxb_calendar_method_channel", "getPlatformVersion", null);
        assertTrue(calendar.replied && !calendar.notImplemented);

        List<Object> events = view.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null).events;
        main.findViewById(R.id.second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> last = (Map<?, ?>) events.get(events.size() - 1);
        assertEquals(FlutterChannelConstans.QXChangePageEvent, last.get(FlutterChannelConstans.kEventNameKey));
        Map<?, ?> params = (Map<?, ?>) last.get(FlutterChannelConstans.kEventParamKey);
        assertEquals("hot-sale", params.get("tab"));
        assertFalse((Boolean) params.get("pop"));
    }
}
