// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.push.core.c;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送运行参数的存取；本机没有推送数据库，按类型记下最近写入的值。
 */
public class h {

    private static final h INSTANCE = new h();

    /** 类型 -> 最近写入的值（String 或 byte[]） */
    final Map<Integer, Object> values = new HashMap<>();

    private h() {
    }

    public static h a() {
        return INSTANCE;
    }

    public void a(SQLiteDatabase db, int type, String value) {
        values.put(type, value);
    }

    public void a(SQLiteDatabase db, int type, byte[] value) {
        values.put(type, value);
    }

    /**
     * 写入前把文本变成字节（平台默认字符集）。
     */
    public byte[] a(String value) {
        return value.getBytes();
    }

    /**
     * 写入完成后的通知；没有要通知的对象。
     */
    public void f() {
    }
}
