// Stand-in for the ads SDK (no network answers here, so no ad ever loads): an ad's listener, never called
// back here.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    /** The ad loaded. */
    public void d() {
    }

    public void e() {
    }

    public void n() {
    }
}
