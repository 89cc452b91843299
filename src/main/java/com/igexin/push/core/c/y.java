/*
 * Writes the constructor's flag as the string "true" or "false" under code 40 through the object
 * returned by h.a().
 */
package com.igexin.push.core.c;

class y extends com.igexin.push.b.d {
    final h b;
    final boolean a;
    /**
     * @param context 所属的 h 实例
     */
    y(h context, boolean flag) {
        this.b = context;
        this.a = flag;
    }

    @Override
    public void a() {
        h.a().a(d,40, String.valueOf(a));
    }
}
