// Stand-in for the maker's shared library interface lib.core.base.AdsHost: an activity that holds a
// banner. The activity base AdsActivity asks it for its config and tells it to show or hide the banner.
package lib.core.base;

import lib.core.config.model.AdsConfig;

public interface AdsHost {

    AdsConfig createAdsConfig();

    void showBanner();

    void hideBanner();
}
