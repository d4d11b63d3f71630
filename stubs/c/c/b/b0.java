// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): holds
// the app's context.
package c.c.b;

import android.content.Context;

public class b0 {

    public static Context a;
}
