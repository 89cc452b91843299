/*
 * Writes f.T, converted by String.valueOf, under code 18 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class p extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    p(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,18, String.valueOf(f.T));
    }
}
