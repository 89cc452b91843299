/*
 * Writes f.y under code 2 via h.a(), then reads a string from util.f.c() and may call util.f.e().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f;

class ad extends com.igexin.push.b.d {
    final h a;

    /**
     * @param context 所属的 h 实例
     */
    ad(h context) {
        a = context;
    }

    /**
     * 取得的值为空或长度不超过 5 时调用 util.f.e()
     */
    @Override
    public void a() {
        h.a().a(d, 2, f.y);
        String imei = com.igexin.push.util.f.c();
        // A five-character value still triggers e(); six characters or more skip it.
        if (imei == null || imei.length() <= 5) {
            com.igexin.push.util.f.e();
        }
    }
}
