// Stand-in for ExoPlayer's media source for one uri (d.c.b.a.x0.q), built by its factory
// q.b_2(dataSourceFactory).b(extractorsFactory).a(uri).
package d.c.b.a.x0;

import android.net.Uri;

import d.c.b.a.a1.l_2;
import d.c.b.a.u0.j_2;

public class q {

    private final Uri uri;

    q(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Stand-in for the source factory. */
    public static final class b_2 {

        public b_2(l_2.a dataSourceFactory) {
        }

        /** Sets the extractors factory. */
        public b_2 b(j_2 extractorsFactory) {
            return this;
        }

        /** Makes the source for the uri. */
        public q a(Uri uri) {
            return new q(uri);
        }
    }
}
