// Stand-in for the Google Mobile Ads rewarded video reward (shrunk name h0.b_2), handed to the
// listener's c1(..). The project reads nothing from it.
package com.google.android.gms.ads.h0;

public final class b_2 {
}
