// Working replacement for the support library's drawer toggle under its short name: the toolbar's
// navigation icon opens and closes the drawer, and shows whether it is open.
package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.m.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {

    public final ToolbarSide a;
    public final DrawerLayout b;
    public final d_2 c;
    /** Whether the drawer indicator is shown. */
    public boolean e = true;
    /** Open and close text ids. */
    public final int f, g;
    /** Whether the missing navigation icon has been warned of. */
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openText, int closeText) {
        a = new ToolbarSide(toolbar);
        b = drawer;
        c = new d_2(activity);
        f = openText;
        g = closeText;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b.e(Gravity.START)) {
                    b.a(Gravity.START);
                } else {
                    b.g(Gravity.START);
                }
            }
        });
    }

    /** Sets the icon's position: 0 closed, 1 open. */
    @Override
    public void a(float position) {
        c.a(position);
    }

    public static class ToolbarSide {

        public final Toolbar toolbar;

        public ToolbarSide(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon is shown. */
        public boolean a() {
            return toolbar.getVisibility() == View.VISIBLE;
        }

        /** Sets the navigation icon and its description. */
        public void a(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(description);
        }
    }
}
