// Stand-in for ExoPlayer's util class (com.google.android.exoplayer2.util.Util): getUserAgent(context,
// appName) gives the user agent.
package com.google.android.exoplayer2.util;

import android.content.Context;

public final class Util {

    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName;
    }
}
