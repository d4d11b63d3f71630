// Stand-in for the Facebook audience network SDK (no network answers here, so no ad ever loads): an
// ad's listener, never called back here.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
