/*
 * Writes f.z under code 46 through the object returned by the static h.a(), tagged with the
 * inherited d.
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class ae extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    ae(h context) {
        a = context;
    }

    @Override
    public void a() {
        h.a().a(d,46, f.z);
    }
}
