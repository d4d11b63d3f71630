// Working replacement for the support library's AlertDialog and its builder under their short
// names: hands on to the framework's AlertDialog.
package b.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class i extends android.app.AlertDialog {

    /** The dialog's controller. */
    public final Controller d = new Controller();

    protected i(Context context) {
        super(context);
    }

    public class Controller {

        /** Sets a custom title view. */
        public void a(View titleView) {
            setCustomTitle(titleView);
        }
    }

    /** What the builder makes the dialog of. */
    public static class Params {
        /** Title and message. */
        public CharSequence f, h;
        /** Positive and negative button texts. */
        public CharSequence i, l;
        public DialogInterface.OnClickListener k, n;
        /** A custom content view, its layout id and whether its spacing is given. */
        public View z;
        public int y;
        public boolean E;
    }

    public static class a_2 {

        public final Params a = new Params();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog. */
        public i a() {
            i dialog = new i(context);
            dialog.setTitle(a.f);
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            if (a.z != null) {
                dialog.setView(a.z);
            }
            return dialog;
        }
    }
}
