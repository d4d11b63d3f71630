// Stand-in for App Center under its short name (no analytics service here): keeps what it was
// started with.
package c.e.a;

import android.app.Application;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();
    public String appSecret;
    public Class[] services;

    public static b_2 e() {
        return INSTANCE;
    }

    /** Starts the services for this app secret. */
    public void a(Application application, String appSecret, Class[] services) {
        this.appSecret = appSecret;
        this.services = services;
    }
}
