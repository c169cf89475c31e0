// Stand-in for ExoPlayer's looping media source (d.c.b.a.x0.t): plays the wrapped source over and over.
package d.c.b.a.x0;

import android.net.Uri;

public class t {

    private final q source;

    public t(q source) {
        this.source = source;
    }

    public Uri getUri() {
        return source.getUri();
    }
}
