// Local stand-in for ExoPlayer 2.8's data sources: raw resources are opened for real (a missing one throws); nothing else loads media.
package com.google.android.exoplayer2.upstream

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import java.io.IOException

interface DataSource {
    fun interface Factory {
        fun createDataSource(): DataSource
    }

    fun open(dataSpec: DataSpec): Long
}

class DataSpec(val uri: Uri)

class DefaultAllocator(trimOnReset: Boolean, individualAllocationSize: Int)

class DefaultBandwidthMeter

class DefaultDataSourceFactory(context: Context?, userAgent: String?) : DataSource.Factory {
    /**
     * Throws in this stub, whereas ExoPlayer's factory returns a DefaultDataSource for files,
     * assets and network URIs.
     */
    override fun createDataSource(): DataSource = throw UnsupportedOperationException("media is not loaded by this stand-in")
}

class RawResourceDataSource(private val context: Context?) : DataSource {
    class RawResourceDataSourceException(message: String?, cause: Throwable? = null) : IOException(message, cause)

    var uri: Uri? = null
        private set

    /** Opens the raw resource the spec names and returns its length. */
    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        val id = dataSpec.uri.lastPathSegment?.toIntOrNull()
            ?: throw RawResourceDataSourceException("Resource identifier must be an integer.")
        val resources = context?.resources ?: throw RawResourceDataSourceException("No context to read resources from.")
        return try {
            // The descriptor is closed at once, so unlike ExoPlayer no stream stays open for
            // reading.
            resources.openRawResourceFd(id).use { it.length }
        } catch (e: Resources.NotFoundException) {
            throw RawResourceDataSourceException(e.message, e)
        }
    }

    companion object {
        @JvmStatic
        fun buildRawResourceUri(rawResourceId: Int): Uri = Uri.parse("rawresource:///$rawResourceId")
    }
}
