// Stand-in for the maker's shared library listener lib.core.utils.ads.WatchAdListener: the
// watch-ad button was clicked.
package lib.core.utils.ads;

public interface WatchAdListener {

    void onWatchAdClicked();
}
