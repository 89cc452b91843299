/*
 * Writes f.N unchanged, with no String.valueOf, under code 13 through the object returned by
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class l extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    l(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,13, f.N);
    }
}
