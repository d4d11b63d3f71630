// Stand-in for the Facebook audience network SDK (no network answers here, so no ad ever loads): an
// ad's error.
package com.facebook.ads;

public class AdError {
}
