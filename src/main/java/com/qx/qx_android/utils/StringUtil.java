/*
 * Checks mobile numbers against a fixed pattern and converts between comma-separated strings and
 * string lists, with strToList and listToStr sharing SEPARATOR so each reverses the other.
 */
package com.qx.qx_android.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {
    //1 开头的 11 位手机号
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final String SEPARATOR = ",";

    /**
     * 是否为手机号
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 逗号分隔的字符串转成可修改的列表，空字符串得到 null
     */
    public static List<String> strToList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // split drops trailing empty pieces, so "a,b," gives [a, b] while ",a" gives ["", a];
        // copying into an ArrayList makes the result resizable, unlike the fixed-size
        // Arrays.asList view.
        return new ArrayList<>(Arrays.asList(str.split(SEPARATOR)));
    }

    /**
     * 列表用逗号连成字符串，与 strToList 相反
     */
    public static String listToStr(List<String> list) {
        return TextUtils.join(SEPARATOR, list);
    }
}
