// Stand-in for the Flurry analytics SDK (no analytics service here): a module added at init.
package com.flurry.android;

public interface FlurryModule {
}
