// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.push.b;

import android.database.sqlite.SQLiteDatabase;

/**
 * 在推送数据库上执行的一项任务；子类在 a() 里写入。
 */
public abstract class d {

    /** 推送数据库；本机没有，保持为 null */
    protected SQLiteDatabase d;

    public abstract void a();
}
