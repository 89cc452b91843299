/*
 * Writes two values via h.a(). The first is f.q_3 as decimal-string bytes run through
 * EncryptUtils, under code 1. The second is f.r passed through the owning h's a(), under code 20.
 * It then calls util.f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;
import com.igexin.push.util.EncryptUtils;

class ac extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    ac(h context) {
        a = context;
    }

    @Override
    public void a() {
        h c = h.a();

        c.a(d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(f.q_3).getBytes()));
        c.a(d, 20, a.a(f.r));
        com.igexin.push.util.f.a();
    }
}
