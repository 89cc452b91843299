/*
 * Bridges a Flutter app to the Android calendar provider: Dart calls arrive on a method channel,
 * are checked against the calendar write permission, and then add, look up or delete events by
 * title. A static list caches the account's events. It is filled at registration and after each
 * add, refilled lazily when a lookup finds it empty, and pruned on delete. Lookups and deletes
 * match against this cache, not the provider. The static activity set in registerWith must exist
 * before any call, since permission checks, toasts and provider calls all use it.
 */
package campus.qxb_calendar;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import campus.qxb_calendar.calendar.AdvanceTime;
import campus.qxb_calendar.calendar.CalendarEvent;
import campus.qxb_calendar.calendar.CalendarProviderManager;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** QxbCalendarPlugin */
public class QxbCalendarPlugin  implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
  //当前 Activity
  private static Activity mActivity;
  //flutter 与 Android 交互 Sink对象
  private EventChannel.EventSink eventSink;
  //日历事件列表
  private static List<CalendarEvent> calendarEvents = new ArrayList<>();
  //权限列表
  private String[] permissions = new String[]{
          Manifest.permission.READ_CALENDAR,
          Manifest.permission.WRITE_CALENDAR
  };


  @Override
  public void onListen(Object o, EventChannel.EventSink eventSink) {
    // Keeps the sink handed over when Dart subscribes to the event channel.
    this.eventSink = eventSink;
  }

  @Override
  public void onCancel(Object o) {

  }

  //校验权限
  private static boolean checkPermission() {
    // Starts true because runtime permissions exist only from Android 6.0 (M); below that the
    // check always passes. Only write access is tested, while both read and write are requested.
    boolean permission = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      permission = mActivity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) !=
              PackageManager.PERMISSION_GRANTED ? false : true;
    }
    return permission;
  }

  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    QxbCalendarPlugin instance = new QxbCalendarPlugin();
    // Stored statically so the static checkPermission and the cache refresh can reach it;
    // registerWith must run before any method call is handled.
    mActivity = registrar.activity();
    //日历方法调用通道
    MethodChannel channel = new MethodChannel(registrar.messenger(), "qxb_calendar_method_channel");
    channel.setMethodCallHandler(instance);
    //日历事件状态广播
    EventChannel eventChannel = new EventChannel(registrar.messenger(), "qxb_calendar_event_channel");
    eventChannel.setStreamHandler(instance);
    //已有权限时缓存当前日历
    if (checkPermission()){
      calendarEvents.clear();
      List<CalendarEvent> events = CalendarProviderManager.queryAccountEvent(mActivity, 1);
      if(events == null){
        return;
      }
      calendarEvents.addAll(events);
    }
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    //原生方法
    String methodName = call.method;
    //原生方法返回
    Map<Object, Object> resultMap = new HashMap<>(2);
    String title = call.argument(EventCode.TITLE);
    String description = call.argument(EventCode.DESCRIPTION);
    // Times arrive as seconds in an Integer, which is null when Dart leaves the key out.
    Integer startTime = call.argument(EventCode.STAR_TTIME);
    Integer endTime = call.argument(EventCode.END_TIME);
    Integer remindOffset = call.argument(EventCode.REMIND_OFFSET);
    String clickUrl = call.argument(EventCode.CLICK_URL);
    // Checked on every call, getPlatformVersion included, so without permission every method
    // answers code 0.
    if (!checkPermission()) {
      resultMap.put("code", 0);
      resultMap.put("msg", "没有日历读写授权");
      Toast.makeText(mActivity.getApplicationContext(), "没日历读写授权", Toast.LENGTH_SHORT).show();
      // The reply goes out before the permission dialog opens, so Dart must repeat the call once
      // access is granted; 321 is the request code the activity receives with the permission
      // result.
      result.success(resultMap);
      //如果未授权直接调用安卓源生权限弹框
      mActivity.requestPermissions(permissions, 321);
      return;
    }
    switch (methodName) {
      case "getPlatformVersion":
        result.success("Android " + android.os.Build.VERSION.RELEASE);
        break;
      case "addCalendarEvent":
        // The router prefix is swapped for a web prefix, and the rewritten link is what
        // addCalendar receives as its description.
        clickUrl = clickUrl.replace("qxrouter://qxb/base/webSurf", "http://calendar.example/");
        long start = 0;
        long end = 0;
        if (startTime != null) {
          // Multiplying by 1000L widens to long, so seconds become milliseconds without int
          // overflow: 1600000000 s gives 1600000000000 ms, far past the int range.
          start = startTime * 1000L;
        }
        if (endTime != null) {
          end = endTime * 1000L;
        }
        int addCode = addCalendar(title, clickUrl, start,  end);
        String msg;
        // Provider result mapping: 0 means bad parameters or another failure, 1 means success, and
        // any other value is reported as missing permission.
        if (addCode == 0) {
          msg = "日历提醒失败,参数错误或者其他";
        } else if (addCode == 1) {
          msg = "日历提醒成功";
        } else {
          msg = "日历提醒失败,没有日历读写权限";
        }
        resultMap.put("code", addCode);
        resultMap.put("msg", msg);
        result.success(resultMap);
        //添加还同步添加数据到app给前端查询
        calendarEvents.clear();
        List<CalendarEvent> events = CalendarProviderManager.queryAccountEvent(mActivity, 1);
        if (events != null) {
          calendarEvents.addAll(events);
        }
        break;
      case "queryCalendarEvent":
        int queryCode = queryCalendarEvent(title);
        resultMap.put("code", queryCode);
        String msgQuery = "";
        if (queryCode == 1) {
          msgQuery = "日历提醒已存在";
        } else {
          msgQuery = "日历提醒不存在";
        }
        resultMap.put("msg", msgQuery);
        result.success(resultMap);
        break;
      case "deleteCalendarEvent":
        int deleteCode = deleteCalendarEvent(title);
        resultMap.put("code", deleteCode);
        String msgDelelte = "删除失败";
        if (deleteCode == 1) {
          msgDelelte = "删除成功";
        }
       resultMap.put("msg", msgDelelte);
       result.success(resultMap);
        break;
      default:
        result.notImplemented();
    }
  }

  //删除日历
  private int deleteCalendarEvent(String title){
    // -2 marks "no matching title in the cache"; only the first event with the title is deleted.
    int deleteCode = -2;
    if (calendarEvents.size() > 0){
      for (CalendarEvent calendarEvent: calendarEvents) {
        String eventTitle = calendarEvent.getTitle();
        if (eventTitle.equals(title)) {
          long id = calendarEvent.getId();
          deleteCode = CalendarProviderManager.deleteCalendarEvent(mActivity, id);
          // The break right after remove ends the for-each before its iterator sees the changed
          // list, which would otherwise throw ConcurrentModificationException.
          calendarEvents.remove(calendarEvent);
          break;
        }
      }
    }
    //没找到事件或删除结果为 -2 时视为失败
    if (deleteCode == -2){
      deleteCode = 0;
    } else {
      deleteCode = 1;
    }
    return deleteCode;
  }

  //查询日历
  private int queryCalendarEvent(String title) {
    int queryCode = 0;
    // An empty cache is reloaded from the provider; if the provider has no events, the result
    // stays 0.
    if (calendarEvents.size() == 0) {
      List<CalendarEvent> events = CalendarProviderManager.queryAccountEvent(mActivity, 1);
      if (events != null) {
        calendarEvents.addAll(events);
      }
    }
    for (CalendarEvent calendarEvent: calendarEvents) {
      List<CalendarEvent.EventReminders> eventReminders =  calendarEvent.getReminders();
      String eventTitle = calendarEvent.getTitle();
      if (!eventTitle.equals(title)) {
        continue;
      }
      if (null == eventReminders) {
        continue;
      }
      for (CalendarEvent.EventReminders reminders: eventReminders){
        // A same-titled event counts only if one of its reminders points back at its own id. The
        // break leaves only the inner loop, and 1 is never reset.
        if (calendarEvent.getId() == reminders.getReminderEventID()) {
          queryCode = 1;
          break;
        }
      }
    }
    return queryCode;
  }

  //添加日历
  private int addCalendar(String title, String description, long start, long end) {
    // Zero stands for an absent start or end, since null seconds stay 0, and returns 0 without
    // calling the provider.
    if (start == 0 || end == 0) {
      return 0;
    }
    // The reminder is fixed at AdvanceTime.FIVE_MINUTES before the start.
    CalendarEvent calendarEvent = new CalendarEvent(title, description, "",
            start, end, AdvanceTime.FIVE_MINUTES, null);
    return CalendarProviderManager.addCalendarEvent(mActivity, calendarEvent);
  }

  /**
   * Keys of the Dart argument map; a key that is not sent reads as null.
   */
  private class EventCode {
    private static final String CLICK_URL = "clickURL";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String STAR_TTIME = "startTime";
    private static final String END_TIME = "endTime";
    private static final String REMIND_OFFSET = "remindOffset"; //提前提醒时间
  }

}
