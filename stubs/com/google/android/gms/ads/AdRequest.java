// Stand-in for the Google Mobile Ads ad request (com.google.android.gms.ads.AdRequest), built by
// `new AdRequest.Builder().build()`.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /** Stand-in for the request builder. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
