package com.igexin.push.core.c;

class r extends com.igexin.push.b.d {
    final h b;
    final String a;

    /**
     * @param context 所属的 h 实例
     */
    r(h context, String tagName) {
        b = context;
        this.a = tagName;
    }

    @Override
    public void a() {
        h.a().a(d, 30, b.a(a));
    }
}
