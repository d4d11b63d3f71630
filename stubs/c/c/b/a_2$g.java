// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): a
// set-up task of the agent.
package c.c.b;


public class a_2$g implements Runnable {

    public a_2$g(a_2 agent, boolean crashReporting, boolean background) {
    }

    @Override
    public void run() {
    }
}
