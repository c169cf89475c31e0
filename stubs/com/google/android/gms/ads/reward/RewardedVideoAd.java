// Stand-in for the Google Mobile Ads rewarded video ad
// (com.google.android.gms.ads.reward.RewardedVideoAd), as app.moreapps.AdController calls it. No
// network and no ad: a load makes it loaded at once; showing a loaded ad reports the reward
// (onRewarded) and then the close (onRewardedVideoAdClosed) to the listener, and it is no longer loaded.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads an ad for the unit id. None of the listener's callbacks evidently means "loaded", so none is called. */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
    }

    /** Shows the ad: when loaded, the reward and then the close are reported. */
    public void show() {
        if (!loaded) return;
        // Not loaded any more before the close, which asks for a new load.
        loaded = false;
        if (listener != null) {
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        }
    }

    public void resume(Context context) {
    }

    /** Forgets the listener and the loaded ad. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    public void pause(Context context) {
    }
}
