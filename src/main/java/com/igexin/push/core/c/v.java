/*
 * Writes f.M, converted by String.valueOf, under code 32 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class v extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    v(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,32, String.valueOf(f.M));
    }
}
