// Stand-in for ExoPlayer's default track selector
// (com.google.android.exoplayer2.trackselection.DefaultTrackSelector), handed to
// ExoPlayerFactory.newSimpleInstance(..). It selects nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
