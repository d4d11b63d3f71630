// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): a
// set-up task of the agent.
package c.c.b;

import android.content.Context;

import java.util.List;

public class a_2$b implements Runnable {

    public a_2$b(a_2 agent, Context context, List<?> modules) {
    }

    @Override
    public void run() {
    }
}
