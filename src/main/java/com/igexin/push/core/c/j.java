/*
 * Writes the time passed to the constructor, as a decimal string, under code 21 through the object
 * returned by h.a().
 */
package com.igexin.push.core.c;

class j extends com.igexin.push.b.d {
    final h b;
    final long a;
    /**
     * @param context 所属的 h 实例
     */
    j(h context, long time) {
        this.b = context;
        this.a = time;
    }

    @Override
    public void a() {
        h.a().a(d, 21, String.valueOf(a));
    }
}
