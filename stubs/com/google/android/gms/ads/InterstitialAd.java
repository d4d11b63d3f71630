// Stand-in for the ads SDK (no network answers here, so no ad ever loads): an interstitial, which keeps its
// last load request and is never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** The last load request. */
    public AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
