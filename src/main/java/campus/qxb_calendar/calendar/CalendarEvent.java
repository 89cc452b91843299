/*
 * Holds one calendar event as plain values. Callers fill the event fields through the constructor
 * before an insert. CalendarProviderManager adds the id and the reminders afterwards through the
 * package-private setters when it reads a row.
 */
package campus.qxb_calendar.calendar;

import java.util.List;

/**
 * 一条系统日历事件及其提醒
 */
public class CalendarEvent {
    //事件 id，查询得到的事件才有
    private long id;
    private String title;
    private String description;
    private String eventLocation;
    //开始、结束时间（毫秒）
    private long start;
    private long end;
    //提前提醒的分钟数，见 AdvanceTime
    private int advanceTime;
    //重复规则，null 为不重复
    private String rRule;
    /**
     * Stays null until setReminders is called, so for an event built by the constructor and never
     * queried getReminders returns null rather than an empty list.
     */
    private List<EventReminders> reminders;

    public CalendarEvent(String title, String description, String eventLocation,
                         long start, long end, int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    String getDescription() {
        return description;
    }

    String getEventLocation() {
        return eventLocation;
    }

    long getStart() {
        return start;
    }

    long getEnd() {
        return end;
    }

    int getAdvanceTime() {
        return advanceTime;
    }

    String getRRule() {
        return rRule;
    }

    public List<EventReminders> getReminders() {
        return reminders;
    }

    void setReminders(List<EventReminders> reminders) {
        this.reminders = reminders;
    }

    /**
     * 事件的一条提醒
     */
    public static class EventReminders {
        private long reminderId;
        //所属事件的 id
        private long reminderEventID;
        /**
         * Minutes before the event start at which this alert fires, as read from
         * Reminders.MINUTES.
         */
        private int reminderMinute;

        /**
         * Package-private, so only code in this package builds reminders, as queryEventReminders
         * does from provider rows.
         */
        EventReminders(long reminderId, long reminderEventID, int reminderMinute) {
            this.reminderId = reminderId;
            this.reminderEventID = reminderEventID;
            this.reminderMinute = reminderMinute;
        }

        public long getReminderEventID() {
            return reminderEventID;
        }
    }
}
