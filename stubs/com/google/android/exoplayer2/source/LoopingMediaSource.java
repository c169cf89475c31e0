// Stand-in for ExoPlayer's looping media source
// (com.google.android.exoplayer2.source.LoopingMediaSource): plays the wrapped source over and over.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class LoopingMediaSource {

    private final ExtractorMediaSource source;

    public LoopingMediaSource(ExtractorMediaSource source) {
        this.source = source;
    }

    public Uri getUri() {
        return source.getUri();
    }
}
