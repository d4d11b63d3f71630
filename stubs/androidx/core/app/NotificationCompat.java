// Working replacement for the support library's NotificationCompat: its Builder hands on to the
// framework's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Keeps the settings and hands them all to the framework's Notification.Builder in build; unlike
 * the library, title, ticker and text are not cut to its 5120-character limit.
 */
public class NotificationCompat {

    public static class Builder {

        private final Context context;
        private final String channelId;
        private CharSequence title, ticker, text;
        private Bitmap largeIcon;
        private int smallIcon;
        private PendingIntent contentIntent;
        private boolean ongoing;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            return builder.setContentTitle(title).setTicker(ticker).setContentText(text).setLargeIcon(largeIcon)
                    .setSmallIcon(smallIcon).setContentIntent(contentIntent).setOngoing(ongoing).build();
        }
    }
}
