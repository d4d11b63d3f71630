// Stand-in for the ads SDK (no network answers here, so no ad ever loads): the ads SDK's entry point.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    /** No SDK starts here. */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new KeptRequestRewardedVideoAd();
    }

    /** A rewarded video ad that keeps its last load request and is never loaded. */
    private static class KeptRequestRewardedVideoAd implements RewardedVideoAd {

        private AdRequest request;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            this.request = request;
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void show() {
        }
    }
}
