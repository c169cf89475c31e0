// Stand-in for ExoPlayer's player factory (d.c.b.a.s): s.g(context, trackSelector) makes the
// player o0, as pl.weldevo.unicornlubllabies.player.sound.SoundPlayer calls it.
package d.c.b.a;

import android.content.Context;

import d.c.b.a.z0.d_2;

public final class s {

    private s() {
    }

    public static o0 g(Context context, d_2 trackSelector) {
        return new o0(context);
    }
}
