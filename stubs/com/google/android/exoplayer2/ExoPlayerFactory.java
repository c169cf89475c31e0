// Stand-in for ExoPlayer's player factory (com.google.android.exoplayer2.ExoPlayerFactory):
// newSimpleInstance(context, trackSelector) makes the player SimpleExoPlayer, as
// pl.weldevo.unicornlubllabies.player.sound.SoundPlayer calls it.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
