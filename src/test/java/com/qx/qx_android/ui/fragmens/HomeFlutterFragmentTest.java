/*
 * Hosts MainActivity and checks the FlutterView placed in its home container: the initial route,
 * that the app's method channel and the calendar plugin channel both reply, and that switching
 * tabs pushes a page change event to Dart. The test listens on the event channel before clicking
 * the second tab, then reads the last event from the same list the listener filled.
 */
package com.qx.qx_android.ui.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;

@RunWith(RobolectricTestRunner.class)
public class HomeFlutterFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of the activity being built.
        Backend.noticeSeen();
    }

    // the home tabs' FlutterView opens at "/", answers the method channel and the registered calendar plugin, and hears tab switches.
    @Test
    public void homeTabsHostTheFlutterViewAndReportTabSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idle();
        // The FlutterView is found inside the R.id.fl_parent container of the home tabs.
        FlutterView view = Backend.flutterView(main, R.id.fl_parent);
        assertEquals("/", view.getInitialRoute());
        assertTrue(view.callFromDart(FlutterChannelConstans.METHOD_CHANNEL, "sys.publicParams", null).replied);
        FlutterView.Reply calendar = view.callFromDart("qxb_calendar_method_channel", "getPlatformVersion", null);
        // Replied but not notImplemented: the calendar channel has a registered handler that knows
        // getPlatformVersion.
        assertTrue(calendar.replied && !calendar.notImplemented);

        // The returned list keeps filling as events are sent, so it is read only after the tab
        // click below.
        List<Object> events = view.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null).events;
        main.findViewById(R.id.second).performClick();
        Backend.idle();
        // Only the last event is checked; earlier events on the channel are ignored.
        Map<?, ?> last = (Map<?, ?>) events.get(events.size() - 1);
        assertEquals(FlutterChannelConstans.QXChangePageEvent, last.get(FlutterChannelConstans.kEventNameKey));
        Map<?, ?> params = (Map<?, ?>) last.get(FlutterChannelConstans.kEventParamKey);
        assertEquals("hot-sale", params.get("tab"));
        // The event for a plain tab switch carries pop false and tab hot-sale.
        assertFalse((Boolean) params.get("pop"));
    }
}
