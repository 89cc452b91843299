/*
 * Feeds biz.optCalendar JSON to SignRemindService and reads the results from a CalendarStore
 * registered under the calendar authority, with calendar permissions granted. This lets the
 * returned counts, the toasts and the written rows all be checked.
 */
package com.qx.qx_android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Calendar reminders from a web page: biz.optCalendar's ADD / QUERY / DELETE, as the page's bridge hands them over. */
@RunWith(RobolectricTestRunner.class)
public class SignRemindServiceTest {

    private Activity activity;
    private CalendarStore calendar;

    @Before
    public void setUp() {
        // Registering under CalendarContract.AUTHORITY routes the service's calendar resolver
        // calls to this in-memory store.
        calendar = Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Times are in seconds and the end is one hour after the start; the tests read the returned
     * value as success or found (1) and failed or not found (0).
     */
    private int opt(String option, String title, long start, int offset) {
        return SignRemindService.getsInstance().handlerJsSignRemind(activity, "{\"option\":\"" + option + "\",\"title\":\"" + title
                + "\",\"description\":\"签到\",\"startTime\":" + start + ",\"endTime\":" + (start + 3600)
                + ",\"clickURL\":\"qxrouter://qxb/base/webSurf?url=sign\",\"remindOffset\":" + offset + "}");
    }

    // Two reminders are added with their own offsets and found; deleting one leaves the other.
    @Test
    public void calendarReminderAddQueryDelete() {
        assertEquals(1, opt("ADD", "签到A", 1893456000L, 5));
        assertEquals("已为您开启日历提醒", ShadowToast.getTextOfLatestToast());
        assertEquals(1, opt("ADD", "签到B", 1893542400L, 30));
        ContentValues event = calendar.tables.get("events").get(0);
        // The start is stored in milliseconds: 1893456000 s becomes 1893456000000 ms.
        assertEquals(1893456000000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals("签到\nhttp://remind.example/?url=sign", event.getAsString(CalendarContract.Events.DESCRIPTION));
        // Reminder row 1 belongs to the second ADD, whose offset was 30.
        assertEquals(30, (int) calendar.tables.get("reminders").get(1).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(1, opt("QUERY", "签到B", 0, 0));

        assertEquals(1, opt("DELETE", "签到A", 0, 0));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // After the delete, A is no longer found, while B, added separately, still is.
        assertEquals(0, opt("QUERY", "签到A", 0, 0));
        assertEquals(1, opt("QUERY", "签到B", 0, 0));
    }

    // A reminder without a start time is refused and nothing is written.
    @Test
    public void calendarReminderWithoutStartTimeFails() {
        assertEquals(0, opt("ADD", "签到A", 0, 5));
        assertEquals("开启日历提醒失败", ShadowToast.getTextOfLatestToast());
        // No events table exists at all, so the refused ADD never reached the events uri, not even
        // with a query.
        assertTrue(calendar.tables.get("events") == null);
    }
}
