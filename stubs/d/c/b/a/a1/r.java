// Stand-in for ExoPlayer's default data source factory (d.c.b.a.a1.r), made from a context and a user agent.
package d.c.b.a.a1;

import android.content.Context;

public class r implements l_2.a {

    public r(Context context, String userAgent) {
    }
}
