/*
 * Writes f.R, converted by String.valueOf, under code 17 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class o extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    o(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,17, String.valueOf(f.R));
    }
}
