// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): a
// module added at init.
package c.c.a;

public class e_2 {
}
