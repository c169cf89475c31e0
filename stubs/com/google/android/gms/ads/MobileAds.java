// Stand-in for the Google Mobile Ads entry point (com.google.android.gms.ads.MobileAds): initialise
// with an app id, and hand out the rewarded video ad object. Only what AdController calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private MobileAds() {
    }

    /** Initialise with the app id: nothing to set up here. */
    public static void initialize(Context context, String appId) {
    }

    /** A new rewarded video ad object. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
