// Stand-in for App Center (no analytics service here): starts nothing.
package com.microsoft.appcenter;

import android.app.Application;

public class AppCenter {

    /** No service starts here. */
    public static void start(Application application, String appSecret, Class<?>... services) {
    }
}
