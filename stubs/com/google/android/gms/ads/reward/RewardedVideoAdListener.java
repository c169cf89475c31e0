// Stand-in for the Google Mobile Ads rewarded video listener
// (com.google.android.gms.ads.reward.RewardedVideoAdListener): the eight methods
// app.moreapps.AdController overrides. From the callers: onRewarded(reward) is the reward,
// onRewardedVideoAdClosed() the close (AdController loads a new ad there),
// onRewardedVideoAdFailedToLoad(errorCode) a failed load. The other five keep the short names the
// project gives them: they are empty there, and no use shows which of the remaining callbacks each is.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void v0();

    void F();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void Y0();

    void onRewardedVideoAdClosed();

    void b1();

    void onRewarded(RewardItem reward);

    void D();
}
