// Working replacement for the support library's notification builder under its short name: hands
// on to the framework's Notification.Builder.
package b.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class i {

    public final Context context;
    public final String channelId;
    public CharSequence title, ticker, text;
    public Bitmap largeIcon;
    /** The content intent. */
    public PendingIntent f;
    /** The notification being built: its icon is the small icon, its flags are kept. */
    public final Notification O = new Notification();

    public i(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets the title. */
    public i b(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Sets the ticker text. */
    public i c(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }

    /** Sets the text. */
    public i a(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Sets the large icon. */
    public i a(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    /** Sets or clears a flag. */
    public void a(int flag, boolean on) {
        O.flags = on ? O.flags | flag : O.flags & ~flag;
    }

    /** Builds the notification. */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        Notification notification = builder.setContentTitle(title).setTicker(ticker).setContentText(text)
                .setLargeIcon(largeIcon).setSmallIcon(O.icon).setContentIntent(f).build();
        notification.flags |= O.flags;
        return notification;
    }
}
