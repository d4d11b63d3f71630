// Stand-in for the ads SDK (no network answers here, so no ad ever loads): an interstitial, which keeps its
// last load request and is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public class InterstitialAd {

    public final Ad a = new Ad();
    /** The last load request's network extras. */
    public Bundle request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        a.a(adRequest.a);
    }

    public void setAdListener(AdListener listener) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    public class Ad {

        /** Shows the loaded ad. */
        public void c() {
        }

        /** Asks for an ad. */
        public void a(Bundle request) {
            InterstitialAd.this.request = request;
        }
    }
}
