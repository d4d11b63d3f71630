// Stand-in for the ads SDK (no network answers here, so no ad ever loads): InterstitialAd under its short name.
package c.d.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class h extends InterstitialAd {

    public h(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(b_2 listener) {
        setAdListener(listener);
    }

    public void a(d_2 adRequest) {
        loadAd(adRequest);
    }
}
