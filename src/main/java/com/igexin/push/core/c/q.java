/*
 * Writes the alias given to the constructor, after the owning h's a(), under code 31 through
 * h.a().
 */
package com.igexin.push.core.c;

class q extends com.igexin.push.b.d {
    final h b;
    final String a;

    /**
     * @param context 所属的 h 实例
     */
    q(h context, String alias) {
        b = context;
        this.a = alias;
    }

    @Override
    public void a() {
        h.a().a(d, 31, b.a(a));
    }
}
