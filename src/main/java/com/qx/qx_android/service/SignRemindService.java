/*
 * Carries out calendar reminder requests sent as JSON from page JavaScript, matching events by
 * title. handlerJsSignRemind first checks calendar write permission. If it is missing, it shows a
 * toast, asks for permission on M and above, and returns 0. Otherwise it parses the fields and
 * rewrites the click URL. It then runs ADD, DELETE or QUERY through the CalendarProviderManager
 * helpers, re-querying after ADD and DELETE to pick the toast. The singleton keeps the last
 * Activity passed in, which every helper reads, so the helpers work only after handlerJsSignRemind
 * has set it.
 */
package com.qx.qx_android.service;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import campus.qxb_calendar.calendar.CalendarEvent;
import campus.qxb_calendar.calendar.CalendarProviderManager;

import com.qx.qx_android.router.QxRouter;

import gartatro.com.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS交互调用的方法，激活签到
 */

public class SignRemindService {

    /**
     * option: QUERY / ADD / DELETE
     * title:事件标题
     * description：事件描述
     * startTime:事件开始时间--->转换为Long
     * endTime：事件结束时间.--->转换为Long
     * clickURL：事件跳转链接
     * remindOffset：弹出提醒
     */

    private static volatile SignRemindService sInstance;

    /**
     * Both permissions are requested together, though checkPermission tests only WRITE_CALENDAR.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    /**
     * Set at the start of each handlerJsSignRemind call and held by the singleton between calls.
     */
    private Activity activity;

    /**
     * Static and replaced wholesale by every delete or query, so it holds only the latest account
     * query result.
     */
    private static List<CalendarEvent> calendarEvents = new ArrayList<>();

    /**
     * JSON key names for the request fields; the option key is read as a literal.
     */
    private class EventCode {
        private static final String TITLE = "title";
        private static final String DESCRIPTION = "description";
        private static final String STAR_TIME = "startTime";
        private static final String END_TIME = "endTime";
        private static final String CLICK_URL = "clickURL";
        private static final String REMIND_OFFSET = "remindOffset";
    }

    /**
     * Creates the single instance lazily with double-checked locking on the volatile field.
     */
    public static SignRemindService getsInstance() {
        if (sInstance == null) {
            synchronized (ShareService.class) {
                if (sInstance == null) {
                    sInstance = new SignRemindService();
                }
            }
        }
        return sInstance;
    }

    /**
     * All seven fields must be present. A missing key or a wrong type throws JSONException, which
     * shows a toast and returns 0. Times arrive in seconds and are multiplied by 1000L, so 60
     * becomes 60000 ms. An unknown option leaves status at 0.
     */
    public int handlerJsSignRemind(Activity activity, String str) {
        this.activity = activity;
        if (checkPermission()) {
            try {
                JSONObject result = new JSONObject(str);
                int status = 0;
                String option = result.getString("option");
                String title = result.getString(EventCode.TITLE);
                String description = result.getString(EventCode.DESCRIPTION);
                Integer starTime = result.getInt(EventCode.STAR_TIME);
                Integer endTime = result.getInt(EventCode.END_TIME);
                // Only a click URL starting with the router's web-view prefix gets that prefix
                // replaced by a fixed http one; any other URL passes through unchanged.
                String url = result.getString(EventCode.CLICK_URL).replace(QxRouter.SCHEME_QXB + "qxb/base/webSurf", "http://remind.example/");
                int remindTime = result.getInt(EventCode.REMIND_OFFSET);
                switch (option) {
                    case "ADD":

                        // The click URL is appended to the description after a newline, so it
                        // appears in the calendar event's text.
                        status = addCalendar(title, description + "\n" + url, starTime == null ? 0 : starTime * 1000L, endTime == null ? 0 : endTime * 1000L, remindTime);

                        if (status == 1) {
                            // Success is reported only if the add returned 1 and a fresh query
                            // finds the title with a reminder.
                            if (queryCalendarEvent(title) == 1) {
                                ToastUtils.showShort("已为您开启日历提醒");
                            } else {
                                ToastUtils.showShort("开启日历提醒失败");
                            }
                        } else {
                            ToastUtils.showShort("开启日历提醒失败");
                        }
                        break;
                    case "DELETE":

                        status = deleteCalendarEvent(title);
                        if (status == 1) {
                            // Deletion is reported only if the delete returned 1 and a fresh query
                            // no longer finds a matching reminder.
                            if (queryCalendarEvent(title) == 0) {
                                ToastUtils.showShort("取消成功");
                            } else {
                                ToastUtils.showShort("取消失败");
                            }
                        } else {
                            ToastUtils.showShort("取消失败");
                        }
                        break;
                    case "QUERY":
                        // For QUERY the returned value is the query result itself, 1 if found and
                        // 0 if not.
                        status = queryCalendarEvent(title);
                        break;
                }
                return status;
            } catch (JSONException e) {
                ToastUtils.showShort("开启提醒异常");
                e.printStackTrace();
                return 0;
            }
        } else {
            ToastUtils.showShort("请接受日历读写权限，否则无法开启提醒");
            // The permission request is asynchronous, so this call still returns 0 and does not
            // carry on after a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                activity.requestPermissions(permissions, 321);
            return 0;
        }
    }

    /**
     * 根据JS传入的时间戳创建日历
     */
    private int addCalendar(String title, String description, long starTime, long endTime, int remindTime) {
        // A zero start or end time returns 0 without touching the calendar. The status from
        // CalendarProviderManager is returned as is.
        if (starTime != 0 && endTime != 0) {
            CalendarEvent event = new CalendarEvent(title, description, "", starTime, endTime, remindTime, null);
            int status = CalendarProviderManager.addCalendarEvent(activity, event);
            return status;
        }
        return 0;
    }

    private int deleteCalendarEvent(String title) {
        // Every event in the result whose title matches is deleted. Status starts at -2 as a
        // marker, so the result is 0 when no title matched. Otherwise it is 1 unless the last
        // delete itself returned -2.
        calendarEvents = CalendarProviderManager.queryAccountEvent(activity, 1);
        int status = -2;
        if (calendarEvents.size() > 0) {
            long evevtID;
            for (CalendarEvent event : calendarEvents) {
                if (event.getTitle().equals(title)) {
                    evevtID = event.getId();
                    status = CalendarProviderManager.deleteCalendarEvent(activity, evevtID);
                }
            }
        }
        return status == -2 ? 0 : 1;
    }

    /**
     * Returns 1 at the first event whose title matches and which has a reminder with that event's
     * id; events without reminders never count.
     */
    private int queryCalendarEvent(String title) {
        calendarEvents = CalendarProviderManager.queryAccountEvent(activity, 1);
        List<CalendarEvent.EventReminders> reminders;
        for (CalendarEvent event : calendarEvents) {
            reminders = event.getReminders();
            if (event.getTitle().equals(title) && reminders != null) {
                for (final CalendarEvent.EventReminders reminder : reminders) {
                    if (event.getId() == reminder.getReminderEventID()) {
                        return 1;
                    }
                }
            }
        }
        return 0;
    }

    private boolean checkPermission() {

        // Below M, permissions are granted at install time, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (activity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        return true;
    }
}
