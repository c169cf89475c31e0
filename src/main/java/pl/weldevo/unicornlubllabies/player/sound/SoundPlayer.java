/*
 * Loops a single ambient sound from the app's assets with ExoPlayer. The constructor builds the
 * player and its data source and extractor factories once. playSound then wraps sounds/<name>.ogg
 * in a LoopingMediaSource, which repeats it without end, prepares it and starts it, replacing
 * whatever was prepared before. stop halts playback but keeps the player for a later playSound,
 * and release frees it for good.
 */
package pl.weldevo.unicornlubllabies.player.sound;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import pl.weldevo.unicornlubllabies.R;

public class SoundPlayer {

    private SimpleExoPlayer player;
    private ExtractorsFactory extractorsFactory;
    private DataSource.Factory dataSourceFactory;
    /**
     * Name last passed to playSound, kept after stop.
     */
    private String currentSound;
    private Context context;
    private boolean playing;

    public SoundPlayer(Context context) {
        this.context = context;
        initPlayer();
    }

    private LoopingMediaSource buildMediaSource(String name) {
        currentSound = name;
        Uri uri = Uri.parse("file:///android_asset/sounds/" + name + ".ogg");
        return new LoopingMediaSource(new ExtractorMediaSource.Factory(dataSourceFactory)
                .setExtractorsFactory(extractorsFactory)
                .createMediaSource(uri));
    }

    private void initPlayer() {
        // The null check keeps a repeated call from creating another player.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
            dataSourceFactory = new DefaultDataSourceFactory(context,
                    Util.getUserAgent(context, context.getString(R.string.app_name)));
            extractorsFactory = new DefaultExtractorsFactory();
        }
    }

    public String getCurrentSound() {
        return currentSound;
    }

    public void stop() {
        if (player != null) {
            player.stop();
            playing = false;
        }
    }

    public void playSound(String name) {
        player.prepare(buildMediaSource(name));
        // setPlayWhenReady makes playback start as soon as preparation finishes.
        player.setPlayWhenReady(true);
        playing = true;
    }

    public void release() {
        player.release();
    }

    public void setVolume(float volume) {
        // Volume is passed straight to ExoPlayer, which takes 0 for silence and 1 for full.
        player.setVolume(volume);
    }
}
