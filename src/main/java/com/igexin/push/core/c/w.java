/*
 * Writes f.G, converted by String.valueOf, under code 6 through the object returned by the static
 * h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class w extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    w(h context) {
        this.a = context;
    }

    @Override
    public void a() {
        h.a().a(d,6, String.valueOf(f.G));
    }
}
