// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): the
// default settings.
package c.c.b;

public class s4 {

    private static final s4 INSTANCE = new s4();
    public Object a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p;

    public static s4 a() {
        return INSTANCE;
    }
}
