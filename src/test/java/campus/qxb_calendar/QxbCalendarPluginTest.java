/*
 * Tests the calendar method channel as the Flutter engine would call it: each test opens the
 * product detail screen, finds its FlutterView and calls the channel through Backend. setUp
 * registers CalendarStore as the calendar provider before any screen opens, so the plugin reads
 * and writes its in-memory tables. Permission is granted on the application shadow, which the
 * plugin checks on each call.
 */
package campus.qxb_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.service.CalendarStore;
import com.qx.qx_android.ui.activities.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import io.flutter.view.FlutterView;

/** The calendar plugin, reached on the FlutterView the product detail screen creates, the way the Flutter engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class QxbCalendarPluginTest {
    /**
     * Channel name passed to every call.
     */
    private static final String CALENDAR = "qxb_calendar_method_channel";
    private ProductDetailActivity activity;
    private FlutterView view;
    private CalendarStore calendar;

    @Before
    public void setUp() {
        // Must run before open(), so the activity's content resolver already finds the fake
        // provider.
        calendar = Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goodsID", "1");
        // setup() drives the activity through create, start and resume, so the FlutterView exists
        // when it is looked up in fl_content.
        activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        view = Backend.flutterView(activity, R.id.fl_content);
    }

    private Object call(String method, Object... keysAndValues) {
        FlutterView.Reply reply = Backend.call(view, CALENDAR, method, keysAndValues);
        // Fails the test if the plugin never answered, rather than reading a null result.
        assertTrue(reply.replied);
        return reply.result;
    }

    private static int code(Object result) {
        // Status replies are maps with an Integer code; replies of other types must not go through
        // here.
        return (Integer) ((Map<?, ?>) result).get("code");
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    // without calendar permission every call answers code 0 and asks for it; with it the platform version comes back.
    @Test
    public void getPlatformVersionNeedsCalendarPermission() {
        open();
        Object result = call("getPlatformVersion");
        assertEquals(0, code(result));
        assertEquals("没有日历读写授权", ((Map<?, ?>) result).get("msg"));
        // The toast text differs from the reply's msg by one character, so each is checked on its
        // own.
        assertEquals("没日历读写授权", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The test expects the plugin to ask with request code 321.
        assertEquals(321, request.requestCode);
        grant();
        // With permission granted the reply is a plain string, not a map.
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion"));
    }

    // an event is added to calendar 1, where the plugin looks, with a 5-minute reminder, found by title,
    // deleted; an event without a start is refused.
    @Test
    public void addQueryAndDeleteCalendarEvent() {
        ContentValues work = new ContentValues();
        // Listing calendar 2 first proves the plugin chooses calendar 1 by its id, not by list
        // position.
        work.put(CalendarContract.Calendars._ID, 2L); // the device lists calendar 2 before calendar 1
        ContentValues first = new ContentValues();
        first.put(CalendarContract.Calendars._ID, 1L);
        calendar.tables.put("calendars", new ArrayList<>(Arrays.asList(work, first)));
        grant();
        open();
        // Times are in seconds: the event's DTSTART becomes 1900000000 × 1000 = 1900000000000
        // milliseconds.
        Object added = call("addCalendarEvent", "title", "秒杀", "startTime", 1900000000, "endTime", 1900003600,
                "clickURL", "qxrouter://qxb/base/webSurf?url=a");
        assertEquals(1, code(added));
        assertEquals("日历提醒成功", ((Map<?, ?>) added).get("msg"));
        ContentValues event = calendar.tables.get("events").get(0);
        assertEquals(1, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
        // The url query of clickURL is carried into the web address the plugin writes as the
        // description.
        assertEquals("http://calendar.example/?url=a", event.getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals(1900000000000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        // Each added event gets one reminder row set to 5 minutes.
        assertEquals(5, (int) calendar.tables.get("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(1, code(call("queryCalendarEvent", "title", "秒杀")));
        assertEquals(0, code(call("queryCalendarEvent", "title", "拼团")));
        assertEquals(1, code(call("deleteCalendarEvent", "title", "秒杀")));
        // After deletion no event matches the title, so the query reports 0.
        assertEquals(0, code(call("queryCalendarEvent", "title", "秒杀")));
        // Without startTime the add is refused with code 0, even with a title and an end time.
        assertEquals(0, code(call("addCalendarEvent", "title", "拼团", "endTime", 1900003600, "clickURL", "")));
    }
}
