// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): the
// SDK's start-up hook.
package c.c.b;

public class l2 {

    public static void a() {
    }
}
