// Stand-in for the Google Mobile Ads rewarded video ad (shrunk name h0.c_2), as
// app.moreapps.AdController calls it. No network and no ad: a load makes it loaded at once;
// showing a loaded ad reports the reward (c1) and then the close (W0) to the listener, and it is
// no longer loaded.
package com.google.android.gms.ads.h0;

import android.content.Context;

import com.google.android.gms.ads.f_2;

public class c_2 {

    private d_2 listener;
    private boolean loaded;

    /** Sets the listener. */
    public void d(d_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads an ad for the unit id. None of the listener's callbacks evidently means "loaded", so none is called. */
    public void a(String adUnitId, f_2 request) {
        loaded = true;
    }

    /** Shows the ad: when loaded, the reward and then the close are reported. */
    public void R() {
        if (!loaded) return;
        // Not loaded any more before the close, which asks for a new load.
        loaded = false;
        if (listener != null) {
            listener.c1(new b_2());
            listener.W0();
        }
    }

    /** Resume. */
    public void b(Context context) {
    }

    /** Destroy: forgets the listener and the loaded ad. */
    public void c(Context context) {
        listener = null;
        loaded = false;
    }

    /** Pause. */
    public void e(Context context) {
    }
}
