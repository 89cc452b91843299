/*
 * Writes f.A under code 48 through the object returned by the static h.a(), tagged with the
 * inherited d.
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class af extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    af(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,48, f.A);
    }
}
