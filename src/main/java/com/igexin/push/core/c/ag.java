/*
 * Writes f.L, converted by String.valueOf, under code 12 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class ag extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    ag(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,12, String.valueOf(f.L));
    }
}
