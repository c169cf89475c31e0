// Stand-in for the maker's shared library class lib.core.ads.launch.startup.StartupAdBuilder:
// `new StartupAdBuilder(activity).build().show()`. No ad is served: show() does nothing.
package lib.core.ads.launch.startup;

import android.app.Activity;

public class StartupAdBuilder {

    public StartupAdBuilder(Activity activity) {
    }

    public StartupAd build() {
        return new StartupAd();
    }

    /** The built startup ad. */
    public static class StartupAd {

        public void show() {
        }
    }
}
