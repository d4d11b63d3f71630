// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): the
// performance options.
package c.c.a;

public class f_2 {

    public static final int a = 0;
}
