// Stand-in for the Flurry analytics SDK (no analytics service here): tells whether the SDK can run
// on this device.
package com.flurry.android;

public class FlurryAgent {

    public static boolean isCapable() {
        return true;
    }
}
