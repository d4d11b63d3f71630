// Stand-in for App Center under its short name (no analytics service here): starts nothing.
package c.e.a;

import android.app.Application;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public static b_2 e() {
        return INSTANCE;
    }

    /** No service starts here. */
    public void a(Application application, String appSecret, Class[] services) {
    }
}
