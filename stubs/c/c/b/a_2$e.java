// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): a
// set-up task of the agent.
package c.c.b;

import android.content.Context;

public class a_2$e implements Runnable {

    public a_2$e(a_2 agent, int options, Context context) {
    }

    @Override
    public void run() {
    }
}
