// Stand-in for the Facebook audience network SDK (no network answers here, so no ad ever loads): a
// banner size.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
