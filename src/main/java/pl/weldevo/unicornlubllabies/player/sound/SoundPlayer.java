package pl.weldevo.unicornlubllabies.player.sound;

import android.content.Context;
import android.net.Uri;

import d.c.b.a.a1.l_2;
import d.c.b.a.a1.r;
import d.c.b.a.b1.f0;
import d.c.b.a.o0;
import d.c.b.a.s;
import d.c.b.a.u0.e_2;
import d.c.b.a.u0.j_2;
import d.c.b.a.x0.q;
import d.c.b.a.x0.t;
import d.c.b.a.z0.d_2;

import pl.weldevo.unicornlubllabies.R;

/**
 * Plays one named sound from assets/sounds at a time; playSound, release and setVolume need the
 * player that the constructor creates.
 */
public class SoundPlayer {

    private o0 player;
    private j_2 trackSelector;
    private l_2.a mediaSourceFactory;
    private String currentSound;
    private Context context;
    private boolean playing;

    public SoundPlayer(Context context) {
        this.context = context;
        initPlayer();
    }

    private t buildMediaSource(String name) {
        // The name is recorded before the source is built, so getCurrentSound reflects the latest
        // request.
        currentSound = name;
        Uri uri = Uri.parse("file:///android_asset/sounds/" + name + ".ogg");
        return new t(new q.b_2(mediaSourceFactory)
                .b(trackSelector)
                .a(uri));
    }

    private void initPlayer() {
        // The guard means the player and its factories are built only once.
        if (player == null) {
            player = s.g(context, new d_2());
            mediaSourceFactory = new r(context,
                    f0.M(context, context.getString(R.string.app_name)));
            trackSelector = new e_2();
        }
    }

    public String getCurrentSound() {
        return currentSound;
    }

    public void stop() {
        if (player != null) {
            player.i();
            playing = false;
        }
    }

    public void playSound(String name) {
        player.K(buildMediaSource(name));
        player.P(true);
        playing = true;
    }

    public void release() {
        player.M();
    }

    public void setVolume(float volume) {
        player.R(volume);
    }
}
