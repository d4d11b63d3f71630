// Stand-in for the ads SDK (no network answers here, so no ad ever loads): AdListener under its short name.
package c.d.b.b.a;

import com.google.android.gms.ads.AdListener;

public class b_2 extends AdListener {

    /** The ad failed to load. */
    public void a(int errorCode) {
    }
}
