/*
 * Reminder lead times, all in minutes, from five minutes up to one week; each hour or day value is
 * built by multiplication.
 */
package campus.qxb_calendar.calendar;

public class AdvanceTime {
    public static final int FIVE_MINUTES = 5;//日历提醒提前事件单位是分钟，5分钟
    public static final int FIFTH_MINUTES = 15;//日历提醒提前事件单位是分钟，15分钟
    public static final int THIRTY_MINUTES = 30;//日历提醒提前事件单位是分钟，30分钟
    public static final int ONE_HOUR = 1*60; //日历提醒提前事件单位是分钟，1小时
    public static final int TWO_HOUR = 2*60; //日历提醒提前事件单位是分钟，2小时
    public static final int ONE_DAY = 24*60; //日历提醒提前事件单位是分钟，1天
    /**
     * TWO_DAY works out to 2880 minutes and ONE_WEEK to 10080.
     */
    public static final int TWO_DAY = 24*60*2; //日历提醒提前事件单位是分钟，2天
    public static final int ONE_WEEK = 24*60*7; //日历提醒提前事件单位是分钟，1周
}
