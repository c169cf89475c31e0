// Stand-in for the Google Mobile Ads rewarded video listener (shrunk name h0.d_2): the eight
// methods app.moreapps.AdController overrides. From the callers: c1(reward) is the reward,
// W0() the close (AdController loads a new ad there), q0(errorCode) a failed load.
package com.google.android.gms.ads.h0;

public interface d_2 {

    void v0();

    void F();

    void q0(int errorCode);

    void Y0();

    void W0();

    void b1();

    void c1(b_2 reward);

    void D();
}
