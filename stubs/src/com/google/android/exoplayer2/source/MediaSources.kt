// Local stand-in for ExoPlayer 2.8's media sources: name what to play; the stand-in player reads none of it.
package com.google.android.exoplayer2.source

import android.net.Uri
import android.os.Handler
import com.google.android.exoplayer2.upstream.DataSource

interface MediaSource

class ExtractorMediaSource private constructor() : MediaSource {
    class Factory(dataSourceFactory: DataSource.Factory) {
        /**
         * The uri is ignored; ExoPlayer's source loads it.
         */
        fun createMediaSource(uri: Uri?): ExtractorMediaSource = ExtractorMediaSource()

        fun createMediaSource(uri: Uri?, eventHandler: Handler?, eventListener: Any?): ExtractorMediaSource = ExtractorMediaSource()
    }
}

class ConcatenatingMediaSource(vararg mediaSources: MediaSource) : MediaSource
