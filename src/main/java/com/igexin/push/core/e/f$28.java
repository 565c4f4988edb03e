/*
 * Subclass of d whose a_ calls f.a() and then passes d_3 to f.access$5600, in that order.
 */
package com.igexin.push.core.e;

public final class f$28 extends com.igexin.push.a.d {
    final f this$0;

    public f$28(f outer) {
        super();
        this.this$0 = outer;
    }

    @Override
    public final void a_() throws Exception {
        f.a();
        f.access$5600(d_3);
    }
}
