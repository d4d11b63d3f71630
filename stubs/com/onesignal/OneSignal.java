// Stand-in for the OneSignal push SDK (no push service here): keeps the ids it is started with.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    /** The current init builder; one is there before the first call. */
    public static Builder initBuilder = new Builder(null);
    public static String googleProjectNumber;
    public static String appId;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Starts push for these ids. */
    public static void init(Context context, String googleProjectNumber, String appId) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
    }

    public static class Builder {

        public Context context;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        public boolean displayOptionCarryOver;
        public OSInFocusDisplayOption displayOption;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public enum OSInFocusDisplayOption {
        Notification
    }
}
