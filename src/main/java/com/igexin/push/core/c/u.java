/*
 * Writes the topic given to the constructor, after the owning h's a(), under code 22 through
 * h.a().
 */
package com.igexin.push.core.c;

class u extends com.igexin.push.b.d {
    final h b;
    final String a;

    /**
     * @param context 所属的 h 实例
     */
    u(h context, String topic) {
        b = context;
        this.a = topic;
    }

    @Override
    public void a() {
        h.a().a(d, 22, b.a(a));
    }
}
