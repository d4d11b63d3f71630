// Stand-in for the consent SDK under its short name (no consent service here): the request's place
// is unknown, which counts as the EEA.
package c.g.a.a.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {

    public String c_4;
    public String b;

    public a_2(Context context, String publisherId, String policyUrl, boolean flag) {
    }

    /** Answers later on the main thread whether the request comes from the EEA or an unknown place. */
    public void a(final g listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(true);
            }
        });
    }

    /** Asks for the consent form; answers whether the user prefers no ads. */
    public void b(g listener) {
        listener.a(false);
    }

    public interface g {
        void a(boolean answer);
    }
}
