// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.push.util;

public class f {

    public static void a() {
    }

    /**
     * 设备号；本机取不到，返回 null。
     */
    public static String c() {
        return null;
    }

    public static void e() {
    }
}
