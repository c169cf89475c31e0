// Stand-in for the Google Mobile Ads rewarded video reward
// (com.google.android.gms.ads.reward.RewardItem), handed to the listener's onRewarded(..). The
// project reads nothing from it.
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
