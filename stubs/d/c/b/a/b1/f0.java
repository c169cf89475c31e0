// Stand-in for ExoPlayer's util class (d.c.b.a.b1.f0): M(context, appName) gives the user agent.
package d.c.b.a.b1;

import android.content.Context;

public final class f0 {

    private f0() {
    }

    public static String M(Context context, String applicationName) {
        return applicationName;
    }
}
