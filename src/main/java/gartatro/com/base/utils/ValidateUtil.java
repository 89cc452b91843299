/*
 * Accepts exactly eleven digits starting with 1, such as 13800138000; null or empty gives false.
 */
package gartatro.com.base.utils;

import android.text.TextUtils;

public class ValidateUtil {
    /**
     * 是否为 11 位手机号(1 开头)
     */
    public static boolean isValidatePhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }
}
