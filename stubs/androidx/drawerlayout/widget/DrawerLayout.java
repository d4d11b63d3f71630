// Working replacement for the support library's DrawerLayout: a child laid out with a gravity is a
// drawer, hidden while closed and shown over the content while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    /** Adds a listener told of each opening and closing. */
    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** Opens the drawer of this gravity. */
    public void openDrawer(int gravity) {
        setOpen(findDrawer(gravity), true);
    }

    /** Closes the drawer of this gravity. */
    public void closeDrawer(int gravity) {
        setOpen(findDrawer(gravity), false);
    }

    /** Closes every drawer. */
    public void closeDrawers() {
        for (int n = 0; n < getChildCount(); n++) {
            if (((LayoutParams) getChildAt(n).getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                setOpen(getChildAt(n), false);
            }
        }
    }

    /** Whether the drawer of this gravity is open. */
    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    private View findDrawer(int gravity) {
        for (int n = 0; n < getChildCount(); n++) {
            if (((LayoutParams) getChildAt(n).getLayoutParams()).gravity == gravity) {
                return getChildAt(n);
            }
        }
        return null;
    }

    private void setOpen(View drawer, boolean open) {
        if (drawer == null) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawer, open ? 1f : 0f);
        }
    }

    public interface DrawerListener {
        /** Told the drawer's position: 0 closed, 1 open. */
        void onDrawerSlide(View drawerView, float slideOffset);
    }
}
