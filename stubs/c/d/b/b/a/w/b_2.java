// Stand-in for the ads SDK (no network answers here, so no ad ever loads): RewardedVideoAd under its short
// name.
package c.d.b.b.a.w;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public interface b_2 extends RewardedVideoAd {
}
