/*
 * Writes f.P, converted by String.valueOf, under code 16 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class n extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    n(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,16, String.valueOf(f.P));
    }
}
