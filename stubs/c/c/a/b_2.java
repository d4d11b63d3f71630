// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): tells
// whether the SDK can run on this device.
package c.c.a;

public class b_2 {

    public static boolean a() {
        return true;
    }
}
