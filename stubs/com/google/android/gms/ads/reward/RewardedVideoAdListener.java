// Stand-in for the ads SDK (no network answers here, so no ad ever loads): a rewarded video ad's listener,
// never called back here.
package com.google.android.gms.ads.reward;

import c.d.b.b.g.a.mg;

public interface RewardedVideoAdListener {

    void o();

    /** The ad was closed. */
    void D();

    /** The reward was earned. */
    void a(mg rewardItem);

    /** The ad loaded. */
    void M();

    void G();

    void onRewardedVideoCompleted();

    void F();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
