// Stand-in for the ads SDK (no network answers here, so no ad ever loads): the rewarded video ad, which keeps
// its last load request and is never loaded.
package c.d.b.b.g.a;

import c.d.b.b.a.w.b_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class tg implements b_2 {

    public AdRequest request;

    public void a(RewardedVideoAdListener listener) {
    }

    /** Asks for an ad. */
    public void a(String adUnitId, AdRequest request) {
        this.request = request;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
