// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): a
// set-up task of the agent.
package c.c.b;


public class a_2$c implements Runnable {

    public a_2$c(a_2 agent, long timeout, Object listener) {
    }

    @Override
    public void run() {
    }
}
