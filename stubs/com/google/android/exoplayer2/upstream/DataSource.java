// Stand-in for ExoPlayer's data source type (com.google.android.exoplayer2.upstream.DataSource) and
// its factory type DataSource.Factory. The sound files are read by the player from the assets, so
// they have no members.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    /** Stand-in for the data source factory. */
    interface Factory {
    }
}
