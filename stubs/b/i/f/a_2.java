// Working replacement for the support library's ContextCompat under its short name.
package b.i.f;

import android.content.Context;
import android.os.Build;

public class a_2 {

    /** A colour resource's value. */
    public static int a(Context context, int id) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getColor(id) : context.getResources().getColor(id);
    }
}
