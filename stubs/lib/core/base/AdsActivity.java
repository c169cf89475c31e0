// Stand-in for the maker's shared library activity base that
// pl.weldevo.unicornlubllabies.base.ui.BaseActivity extends: an AppCompatActivity with the ads
// manager. No ad is served. If the activity is an AdsHost, once its views are set (onPostCreate) it
// is asked for its ads config and told the banner is shown, or hidden when ads are disabled (and
// hidden later if they become disabled).
package lib.core.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import lib.core.ads.AdsManager;

public class AdsActivity extends AppCompatActivity {

    private AdsManager adsManager;

    public AdsManager getAdsManager() {
        if (adsManager == null) adsManager = new AdsManager(this);
        return adsManager;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this instanceof AdsHost) {
            AdsHost host = (AdsHost) this;
            host.createAdsConfig();
            LiveData<Boolean> adsDisabled = getAdsManager().getAdsDisabledState();
            if (Boolean.TRUE.equals(adsDisabled.getValue())) {
                host.hideBanner();
            } else {
                host.showBanner();
                adsDisabled.observe(this, disabled -> {
                    if (Boolean.TRUE.equals(disabled)) host.hideBanner();
                });
            }
        }
    }
}
