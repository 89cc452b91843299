/*
 * Writes the appKey given to the constructor, after the owning h's a(), under code 23 through
 * h.a().
 */
package com.igexin.push.core.c;

class s extends com.igexin.push.b.d {
    final h b;
    final String a;
    /**
     * @param context 所属的 h 实例
     */
    s(h context, String appKey) {
        this.b = context;
        this.a = appKey;
    }

    @Override
    public void a() {
        h.a().a(d, 23, b.a(a));
    }
}
