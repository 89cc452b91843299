/*
 * Writes f.aE, converted by String.valueOf, under code 47 through the object returned by the
 * static h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class x extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    x(h context) {
        this.a = context;
    }

    @Override
    public void a() {
        h.a().a(d, 47, String.valueOf(f.aE));
    }
}
