// Stand-in for the ads SDK (no network answers here, so no ad ever loads): the ads SDK's entry point.
package c.d.b.b.g.a;

import android.content.Context;

import c.d.b.b.a.w.b_2;

public class li2 {

    private static final li2 INSTANCE = new li2();

    public static li2 b() {
        return INSTANCE;
    }

    /** No SDK starts here. */
    public void a(Context context, String appId, Object listener) {
    }

    /** A rewarded video ad for this context. */
    public b_2 a(Context context) {
        return new tg();
    }
}
