// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): the
// SDK's session holder, keeping its API key.
package c.c.b;

public class m0 {

    private static final m0 INSTANCE = new m0();
    /** The API key. */
    public String b;

    public static m0 c() {
        return INSTANCE;
    }

    /** Starts the session. */
    public void b() {
    }
}
