// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): the
// SDK's log.
package c.c.b;

import android.util.Log;

public class f1 {

    /** Whether logging is on, and its level. */
    public static boolean a = true;
    public static int b = Log.WARN;

    public static void a(int level, String tag, String message) {
        if (a && level >= b) {
            Log.println(level, tag, message);
        }
    }
}
