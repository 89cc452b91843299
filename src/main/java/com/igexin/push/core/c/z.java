/*
 * Passes the constructor's value through the owning h's a() and writes it through h.a(). The write
 * goes under one of two codes, picked by the boolean given at construction, so one class serves
 * both settings.
 */
package com.igexin.push.core.c;

class z extends com.igexin.push.b.d {
    final h c;
    final boolean a;
    final String b;

    /**
     * @param context 所属的 h 实例
     */
    z(h context, boolean open, String value) {
        this.c = context;
        this.a = open;
        this.b = value;
    }

    /**
     * 开启时发送类型 50，否则发送类型 49
     */
    @Override
    public void a() {
        int type = a ? 50 : 49;
        h.a().a(d, type, c.a(b));
    }
}
