/*
 * Reads and writes the system calendar through the CalendarContract content provider, using static
 * methods only. queryAccountEvent reads every event row of one calendar and then runs one
 * Reminders query per event to attach its alerts. addCalendarEvent first makes sure some calendar
 * exists, creating a local one if needed, then inserts the event into calendar 1 plus one alert
 * reminder. deleteCalendarEvent removes one event by id. Around their main provider calls the
 * public methods catch the SecurityException raised without calendar permission and return a
 * sentinel value instead.
 */
package campus.qxb_calendar.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 通过系统 CalendarContract 读写日历事件与提醒
 */
public class CalendarProviderManager {
    //没有可用日历时新建的本地日历账户
    private static final String CALENDAR_NAME = "qxb";
    /**
     * Also passed as the ACCOUNT_NAME query parameter of the insert URI, so it has to match the
     * account written into the new calendar row.
     */
    private static final String CALENDAR_ACCOUNT_NAME = "qxb@calendar";
    private static final String CALENDAR_DISPLAY_NAME = "qxb";

    /**
     * 查询日历 calendarId 下的所有事件（带提醒）；没有权限时返回 null
     */
    public static List<CalendarEvent> queryAccountEvent(Context context, long calendarId) {
        // Only these columns are returned, and the reads below look each one up by name with
        // getColumnIndex, so any column read there must also be listed here.
        String[] projection = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.RRULE
        };
        List<CalendarEvent> events = new ArrayList<>();
        Cursor cursor;
        try {
            // A bound argument filters the rows to one calendar, and with no sort order the rows
            // come back in provider order.
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection,
                    CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calendarId)}, null);
        } catch (SecurityException e) {
            e.printStackTrace();
            // null means the query was refused for lack of permission, while an empty list means
            // the calendar simply has no events.
            return null;
        }
        // A null cursor gets the same null result as the permission case.
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                // advanceTime is passed as 0 for events read back, because their real alert
                // minutes arrive in the reminders list set below.
                CalendarEvent event = new CalendarEvent(
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)),
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)),
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION)),
                        cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART)),
                        cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND)),
                        0,
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Events.RRULE)));
                long eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID));
                event.setId(eventId);
                // One extra Reminders query per event row, so reading 10 events costs 11 provider
                // queries; this call runs outside the try/catch above.
                event.setReminders(queryEventReminders(context, eventId));
                events.add(event);
            }
        } finally {
            // Closing in finally releases the cursor even if a column read throws midway.
            cursor.close();
        }
        return events;
    }

    /**
     * 添加事件并按 advanceTime 加一条提醒：1 成功，0 写入失败，-1 没有日历读写权限
     */
    public static int addCalendarEvent(Context context, CalendarEvent calendarEvent) {
        try {
            // Makes sure at least one calendar exists; obtainCalendarAccountId gives -1 only when
            // creating one failed, which is reported as 0. Its returned id is not used for the
            // insert.
            if (obtainCalendarAccountId(context) < 0) {
                return 0;
            }
            ContentValues event = new ContentValues();
            //调用方（QxbCalendarPlugin、SignRemindService）都在日历 1 中查询、删除，事件也写进日历 1
            event.put(CalendarContract.Events.CALENDAR_ID, 1);
            event.put(CalendarContract.Events.TITLE, calendarEvent.getTitle());
            event.put(CalendarContract.Events.DESCRIPTION, calendarEvent.getDescription());
            event.put(CalendarContract.Events.EVENT_LOCATION, calendarEvent.getEventLocation());
            event.put(CalendarContract.Events.DTSTART, calendarEvent.getStart());
            event.put(CalendarContract.Events.DTEND, calendarEvent.getEnd());
            // The provider requires a time zone on every inserted event, and the device default is
            // used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // Flags the event as having alarms, so the reminder row inserted below takes effect.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // A null or empty rule leaves RRULE unset, so the event occurs once.
            if (!TextUtils.isEmpty(calendarEvent.getRRule())) {
                event.put(CalendarContract.Events.RRULE, calendarEvent.getRRule());
            }
            // The returned URI ends in the new event's id, which parseId reads below to link the
            // reminder.
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return 0;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, calendarEvent.getAdvanceTime());
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If only the reminder insert fails, the event row stays in place and the caller still
            // gets 0.
            if (context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
                return 0;
            }
            return 1;
        } catch (SecurityException e) {
            e.printStackTrace();
            // -1 is the only return that signals a permission problem; a failed insert gives 0
            // instead.
            return -1;
        }
    }

    /**
     * 删除事件，返回删除的条数；没删掉或没有权限时返回 -2
     */
    public static int deleteCalendarEvent(Context context, long eventId) {
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            int rows = context.getContentResolver().delete(uri, null, null);
            // Deleting an existing event returns 1. A missing id (0 rows) and a permission failure
            // both become -2, so callers cannot tell them apart.
            return rows > 0 ? rows : -2;
        } catch (SecurityException e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * Returns an empty list, never null, when the cursor is null or the event has no reminders. It
     * does not catch SecurityException itself.
     */
    private static List<CalendarEvent.EventReminders> queryEventReminders(Context context, long eventId) {
        List<CalendarEvent.EventReminders> reminders = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                new String[]{CalendarContract.Reminders._ID, CalendarContract.Reminders.EVENT_ID, CalendarContract.Reminders.MINUTES},
                CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)}, null);
        if (cursor == null) {
            return reminders;
        }
        try {
            while (cursor.moveToNext()) {
                reminders.add(new CalendarEvent.EventReminders(
                        cursor.getLong(cursor.getColumnIndex(CalendarContract.Reminders._ID)),
                        cursor.getLong(cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID)),
                        cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES))));
            }
        } finally {
            cursor.close();
        }
        return reminders;
    }

    /**
     * 第一个已有日历的 id，没有时新建本地日历账户；失败返回 -1
     */
    private static long obtainCalendarAccountId(Context context) {
        // Sorting by ascending _ID makes moveToFirst pick the calendar with the lowest id.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, CalendarContract.Calendars._ID + " ASC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Index 0 is _ID, the only projected column.
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Reached when no calendar row exists or the query gave a null cursor: it builds a
        // visible, owner-access local calendar in the device time zone.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider lets apps insert calendars only as a sync adapter, which requires
        // CALLER_IS_SYNCADAPTER plus the account name and type as query parameters.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // Returns -1 when the insert fails; otherwise the new calendar's id, parsed from the
        // returned URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
