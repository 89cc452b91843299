/*
 * Writes f.K, converted by String.valueOf, under code 11 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class k extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    k(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,11, String.valueOf(f.K));
    }
}
