// Stand-in for the ads SDK (no network answers here, so no ad ever loads): the adapter whose class names a
// request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
