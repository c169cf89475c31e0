// Stand-in for ExoPlayer's extractors factory type
// (com.google.android.exoplayer2.extractor.ExtractorsFactory), handed to the source factory's
// setExtractorsFactory(..). It has no members the project calls.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
