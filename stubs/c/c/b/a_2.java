// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): the
// agent, which runs its set-up tasks at once and logs events.
package c.c.b;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {

    /** Whether the SDK is initialised. */
    public static final AtomicBoolean k = new AtomicBoolean();
    private static final a_2 INSTANCE = new a_2();
    public List<?> j;

    public static a_2 e() {
        return INSTANCE;
    }

    /** Runs a set-up task. */
    public void b(Runnable task) {
        task.run();
    }

    /** Logs an event. */
    public void a(String name, Map<String, String> parameters, boolean timed, boolean logged, long time, long elapsed) {
        Log.i("Flurry", "event " + name);
    }
}
