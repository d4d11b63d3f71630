// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): the
// live settings, each copied from the defaults.
package c.c.b;

public class y6 {

    private static final y6 INSTANCE = new y6();
    public final Setting a = new Setting(), b = new Setting(), c = new Setting(), d = new Setting(),
            e = new Setting(), f = new Setting(), g = new Setting(), h = new Setting(), i = new Setting(),
            j = new Setting(), k = new Setting(), l = new Setting(), n = new Setting(), o = new Setting(),
            p = new Setting(), q = new Setting();

    public static y6 a() {
        return INSTANCE;
    }

    public static class Setting {

        public Object value;
        /** Whether the setting is locked. */
        public boolean l;

        public void a(Object value) {
            this.value = value;
        }
    }
}
