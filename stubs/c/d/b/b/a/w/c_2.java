// Stand-in for the ads SDK (no network answers here, so no ad ever loads): RewardedVideoAdListener under its
// short name.
package c.d.b.b.a.w;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public interface c_2 extends RewardedVideoAdListener {

    /** The ad failed to load. */
    void c(int errorCode);

    @Override
    default void onRewardedVideoAdFailedToLoad(int errorCode) {
        c(errorCode);
    }
}
