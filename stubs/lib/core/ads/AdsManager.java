// Stand-in for the maker's shared library ads manager (the object returned by
// AdsActivity.getAdsManager(); its own class name is never written by the project). No ad is ever
// shown; ads are disabled exactly when premium is bought, which never happens here.
package lib.core.ads;

import android.content.Context;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.core.billing.PremiumManager;

public final class AdsManager {

    private final Context context;
    private final InterstitialAd interstitialAd = new InterstitialAd();

    public AdsManager(Context context) {
        this.context = context;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /** Whether ads are disabled: the premium status. */
    public LiveData<Boolean> getAdsDisabledState() {
        return PremiumManager.of(context).getPremiumStatus();
    }

    /** The interstitial: none is ever loaded. */
    public static final class InterstitialAd {

        /** Calls back at once with false (no ad was shown). */
        public void show(boolean force, Function1<Boolean, Unit> onDone) {
            onDone.invoke(false);
        }
    }
}
