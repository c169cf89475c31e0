// Stand-in for ExoPlayer's default data source factory
// (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory), made from a context and a user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
