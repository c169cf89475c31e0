// Stand-in for ExoPlayer's player (com.google.android.exoplayer2.SimpleExoPlayer), as
// pl.weldevo.unicornlubllabies.player.sound.SoundPlayer calls it. It hands the work to
// android.media.MediaPlayer: prepare(source) prepares a looping player on the asset the source's
// file:///android_asset/... uri names, setPlayWhenReady(true) starts (false pauses), stop() stops,
// setVolume(v) sets the volume, release() releases. Like the real player it throws nothing at its
// caller when the file can't be played: it logs.
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.source.LoopingMediaSource;

public class SimpleExoPlayer {

    private static final String TAG = "SimpleExoPlayer";
    private static final String ASSET_PREFIX = "/android_asset/";

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private float volume = 1f;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    /** Prepare: a new looping MediaPlayer on the source's asset, in place of any earlier one. */
    public void prepare(LoopingMediaSource source) {
        releasePlayer();
        Uri uri = source.getUri();
        String path = uri.getPath();
        if (path != null && path.startsWith(ASSET_PREFIX)) path = path.substring(ASSET_PREFIX.length());
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(true);
            player.setVolume(volume, volume);
            player.prepare();
        } catch (Exception e) {
            Log.e(TAG, "Cannot play " + uri, e);
            player.release();
            return;
        }
        mediaPlayer = player;
        if (playWhenReady) start();
    }

    /** Play when ready: true starts, false pauses. */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null) return;
        if (playWhenReady) {
            start();
        } else {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            } catch (Exception e) {
                Log.e(TAG, "Cannot pause", e);
            }
        }
    }

    /** Stop: the player is dropped; a new prepare(source) prepares again. */
    public void stop() {
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            Log.e(TAG, "Cannot stop", e);
        }
        releasePlayer();
    }

    /** Volume, 0 to 1. */
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.setVolume(volume, volume);
        } catch (Exception e) {
            Log.e(TAG, "Cannot set volume", e);
        }
    }

    /** Release. */
    public void release() {
        releasePlayer();
    }

    private void start() {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "Cannot start", e);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
