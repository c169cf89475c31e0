// Stand-in for the Google Mobile Ads entry point (com.google.android.gms.ads, shrunk name q):
// initialise with an app id, and hand out the rewarded video ad object. Only what AdController calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.h0.c_2;

public final class q {

    private q() {
    }

    /** Initialise with the app id: nothing to set up here. */
    public static void c(Context context, String appId) {
    }

    /** A new rewarded video ad object. */
    public static c_2 a(Context context) {
        return new c_2();
    }
}
