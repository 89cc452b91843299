/*
 * Formats a millisecond timestamp with a given pattern in the default locale and time zone.
 */
package gartatro.com.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String parseTimestamp(long millis, String pattern) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
