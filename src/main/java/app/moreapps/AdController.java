/*
 * Wraps one rewarded video ad for MainActivity. The constructor initializes Mobile Ads, registers
 * this object as the listener and starts a load. A click shows the ad if it is loaded, or a wait
 * toast if it is not. A reward plays the model last given to setModel, and closing the ad starts
 * loading the next one. pauseAd, resumeAd and destroyAd forward the activity's lifecycle to the
 * ad.
 */
package app.moreapps;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import lib.core.utils.ads.WatchAdListener;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.LullabyModel;

public class AdController implements RewardedVideoAdListener, WatchAdListener {

    private Context context;
    private RewardedVideoAd rewardedVideoAd;
    private MainActivity mainActivity;
    /**
     * Set through setModel. onRewarded passes whatever is stored here, so it must be set before
     * the ad is shown.
     */
    private LullabyModel lullabyModel;

    public AdController(Context context, MainActivity mainActivity) {
        this.context = context;
        MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        this.mainActivity = mainActivity;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadAd();
    }

    @Override
    public void v0() {

    }

    @Override
    public void F() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void Y0() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts the next load as soon as an ad closes, so one is being prepared for the next
        // click.
        loadAd();
    }

    @Override
    public void b1() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        if (mainActivity != null)
            mainActivity.saveLullabyAndPlay(lullabyModel, true);
    }

    @Override
    public void D() {

    }

    public void destroyAd() {
        rewardedVideoAd.destroy(context);
    }



    public void loadAd() {
        // Skips the request while an ad is already loaded, so repeated calls make no extra
        // request.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
        }
    }

    public void pauseAd() {
        rewardedVideoAd.pause(context);
    }

    public void resumeAd() {
        rewardedVideoAd.resume(context);
    }

    public void setModel(LullabyModel lullabyModel) {
        this.lullabyModel = lullabyModel;
    }

    @Override
    public void onWatchAdClicked() {
        if (rewardedVideoAd.isLoaded()) rewardedVideoAd.show();
        else {
            if (mainActivity != null) {
                mainActivity.showToast(context, R.string.please_wait_for_a_moment, Toast.LENGTH_SHORT);
            }
        }
    }
}
