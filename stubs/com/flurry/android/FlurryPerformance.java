// Stand-in for the Flurry analytics SDK (no analytics service here): the performance options.
package com.flurry.android;

public class FlurryPerformance {

    public static final int a = 0;
}
