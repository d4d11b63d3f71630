// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): a
// set-up task of the agent.
package c.c.b;


public class a_2$f implements Runnable {

    public a_2$f(a_2 agent, boolean enabled) {
    }

    @Override
    public void run() {
    }
}
