// Stand-in for the ads SDK (no network answers here, so no ad ever loads): a rewarded ad's reward item.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
