/*
 * Writes f.O, converted by String.valueOf, under code 15 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class m extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    m(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d, 15, String.valueOf(f.O));
    }
}
