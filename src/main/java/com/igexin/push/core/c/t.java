/*
 * Writes f.H, converted by String.valueOf, under code 8 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class t extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    t(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,8, String.valueOf(f.H));
    }
}
