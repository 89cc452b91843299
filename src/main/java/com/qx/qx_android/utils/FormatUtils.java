/*
 * Formats doubles as two-decimal strings for display.
 */
package com.qx.qx_android.utils;

import java.math.BigDecimal;

/**
 * 金额等的格式化
 */
public class FormatUtils {

    /**
     * 保留两位小数（四舍五入），例如 33.755 得到 "33.76"，10 得到 "10.00"
     */
    public static String keepTwoBit(double value) {
        // Going through String.valueOf keeps 33.755 exact; new BigDecimal(33.755) would hold
        // 33.75499... and round to 33.75.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
