// Stand-in for the OneSignal push SDK under its short names (no push service here): keeps the ids
// it is started with.
package c.f;

import android.content.Context;

public class o1 {

    /** The current init builder; one is there before the first call. */
    public static g D = new g(null);
    public static String googleProjectNumber;
    public static String appId;

    /** A new init builder for this context. */
    public static g d(Context context) {
        return new g(context);
    }

    /** Starts push for these ids. */
    public static void a(Context context, String googleProjectNumber, String appId) {
        o1.googleProjectNumber = googleProjectNumber;
        o1.appId = appId;
    }

    public static class g {

        public Context a;
        public m b;
        public n c_4;
        public boolean g;
        public boolean i;
        public o j;

        public g(Context context) {
            a = context;
        }
    }

    public interface m {
    }

    public interface n {
    }

    public enum o {
        Notification
    }
}
