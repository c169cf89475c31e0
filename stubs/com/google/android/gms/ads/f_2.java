// Stand-in for the Google Mobile Ads ad request (shrunk name f_2), built by `new f_2.a().d()`.
package com.google.android.gms.ads;

public final class f_2 {

    private f_2() {
    }

    /** Stand-in for the request builder. */
    public static final class a {

        /** Builds the request. */
        public f_2 d() {
            return new f_2();
        }
    }
}
