/*
 * Writes three values through the object returned by the static h.a(), under codes 2, 1 and 20.
 * The last two values are first passed through the owning h's a(). It then calls that h's f().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class aa extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    aa(h context) {
        a = context;
    }

    @Override
    public void a() {
        h c = h.a();
        c.a(d, 2, f.y);
        c.a(d, 1, a.a(String.valueOf(f.q_3)));
        c.a(d, 20, a.a(f.r));
        a.f();
    }
}
