// Stand-in for the ads SDK (no network answers here, so no ad ever loads): an ad's listener, never called
// back here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }

    public void n() {
    }
}
