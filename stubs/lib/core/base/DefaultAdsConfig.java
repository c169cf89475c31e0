// Stand-in for the maker's shared library class lib.core.base.DefaultAdsConfig: the default ads
// settings for a host. No ads are served, so it holds nothing.
package lib.core.base;

import android.content.Context;

import lib.core.config.model.AdsConfig;

public class DefaultAdsConfig implements AdsConfig {

    public DefaultAdsConfig(Context context, AdsHost host) {
    }
}
