// Stand-in for the ads SDK (no network answers here, so no ad ever loads): the ads SDK's entry point.
package c.d.b.b.g.a;

import android.content.Context;

import c.d.b.b.a.w.b_2;

public class li2 {

    private static final li2 INSTANCE = new li2();
    public String appId;

    public static li2 b() {
        return INSTANCE;
    }

    /** Starts the SDK for this app id. */
    public void a(Context context, String appId, Object listener) {
        this.appId = appId;
    }

    /** A rewarded video ad for this context. */
    public b_2 a(Context context) {
        return new tg();
    }
}
