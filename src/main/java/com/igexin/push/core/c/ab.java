/*
 * Writes the bytes of f.w, taken in the platform default charset and run through
 * EncryptUtils.getBytesEncrypted, under code 19 via h.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;
import com.igexin.push.util.EncryptUtils;

class ab extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    ab(h context) {
        this.a = context;
    }

    @Override
    public void a() {
        h c = h.a();
        c.a(d, 19, EncryptUtils.getBytesEncrypted(f.w.getBytes()));
    }
}
