package com.galsatro.app.utils.exoplayer

import android.content.Context
import android.net.Uri
import android.os.Build
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * Plays files or raw resources in order as one playlist and recreates the player along with the
 * host's lifecycle.
 */
class ExoAudioPlayer(val context: Context?) {

    var playbackState: PlaybackState? = null
        private set

    private var exoPlayer: SimpleExoPlayer? = null

    private lateinit var mediaSource: MediaSource

    internal var onMediaPrepared: (() -> Unit)? = null

    internal var onMediaCompleted: (() -> Unit)? = null

    internal var onMediaListener: ((PlaybackState) -> Unit)? = null

    private var rawResourceList: List<Int>? = null

    private var fileList: List<File>? = null

    private var playWhenReady = true
    private var currentWindow: Int = 0
    private var playbackPosition: Long = 0

    /**
     * Not read by any code in this class.
     */
    private val isSetup = LifecycleInit(false, false)

    /**
     * Creates the player, via [SimpleExoPlayer] so it supports adaptive (continuous) playback.
     */
    private fun createPlayer(context: Context?) {
        // Setup the player supporting adaptive playback.
        val bandwidthMeter = DefaultBandwidthMeter()
        // Extension renderers are turned on for formats the built-in decoders cannot play.
        val renderersFactory = DefaultRenderersFactory(context, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory(bandwidthMeter))
        exoPlayer?.removeListener(playListener)
        exoPlayer?.release()
        exoPlayer = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, DefaultLoadControl())
    }

    /**
     * Builds multiple [MediaSource]s which will be concatenated and played in order by the player.
     */
    fun build(context: Context?, vararg files: File) {
        // Each build releases any previous player and creates a fresh one.
        createPlayer(context)
        configureFilesPlayer(context, *files)
    }

    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    fun build(context: Context?, vararg resource: Int) {
        createPlayer(context)
        configureRawPlayer(context, *resource)
    }

    /**
     * Configures the [ExoPlayer] with multiple media resources and plays them continuously.
     */
    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    private fun configureRawPlayer(context: Context?, vararg resource: Int) {
        // The listener is added again on every configure, but destroy removes it only from the
        // current player.
        exoPlayer?.addListener(playListener)
        mediaSource = buildRawMediaSource(context, *resource)
        // The source list is kept so that initializePlayer can rebuild the player after
        // releasePlayer has dropped it.
        rawResourceList = resource.toList()
        exoPlayer?.playWhenReady = playWhenReady
        // resetPosition true starts at the beginning. initializePlayer seeks to the saved position
        // afterwards.
        exoPlayer?.prepare(mediaSource, true, false)
    }

    /**
     * Configures the [ExoPlayer] with multiple media resources and plays them continuously.
     */
    private fun configureFilesPlayer(context: Context?, vararg files: File) {
        exoPlayer?.addListener(playListener)
        mediaSource = buildConcatenatedMediaSource(context, *files)
        fileList = files.toList()
        exoPlayer?.playWhenReady = playWhenReady
        exoPlayer?.prepare(mediaSource, true, false)
    }

    /**
     * Builds a concatenated media source out of multiple raw resources. These can be streamed continuously [MediaSource].
     */
    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    private fun buildRawMediaSource(context: Context?, vararg resource: Int): MediaSource {
        // Each raw resource is opened eagerly, so a missing id throws
        // RawResourceDataSourceException before playback starts.
        return resource
                .map { resourceInt ->
                    DataSpec(RawResourceDataSource.buildRawResourceUri(resourceInt))
                            .let { dataSpec -> RawResourceDataSource(context).apply { open(dataSpec) } }
                            .let { dataSource -> ExtractorMediaSource.Factory(DataSource.Factory { dataSource }).createMediaSource(dataSource.uri) }
                }.let { mediaSources -> mediaSources.toTypedArray() }.let { mediaSources -> ConcatenatingMediaSource(*mediaSources) }
    }

    /**
     * Builds concatenated list of Media Files into a [MediaSource]. These can be streamed continuously [MediaSource].
     */
    private fun buildConcatenatedMediaSource(context: Context?, vararg files: File): MediaSource {
        return files
                .map { file -> Uri.fromFile(file) }
                .map { uri ->
                    ExtractorMediaSource.Factory(DefaultDataSourceFactory(context, Util.getUserAgent(context, context?.packageName
                            ?: ""))).createMediaSource(uri)
                }
                .let { mediaSources -> mediaSources.toTypedArray() }
                .let { mediaSources -> ConcatenatingMediaSource(*mediaSources) }
    }

    /**
     * Sets a listener to be invoked when the media supplied has been prepared and is ready for playback.
     *
     * @param func  The listener to be invoked (not allowed to be null).
     */
    fun setOnMediaPrepared(func: () -> Unit) {
        onMediaPrepared = func
    }

    /**
     * Sets a listener to be invoked when the media supplied has completed playback.
     *
     * @param func  The listener to be invoked (not allowed to be null).
     */
    fun setOnMediaCompleted(func: () -> Unit) {
        onMediaCompleted = func
    }

    fun setOnMediaStateListener(func: (PlaybackState) -> Unit) {
        onMediaListener = func
    }

    fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    /**
     * Pauses any playback that is ongoing.
     */
    fun pause() {
        // The flag guard makes repeated pause or resume calls no-ops.
        if (playWhenReady) {
            playWhenReady = false
            playbackChanged()
        }
    }

    /**
     * Resumes any playback that is paused.
     */
    fun resume() {
        if (!playWhenReady) {
            playWhenReady = true
            playbackChanged()
        }
    }

    private fun playbackChanged() {
        exoPlayer?.playWhenReady = playWhenReady
    }

    /**
     * Stops and releases the [SimpleExoPlayer].
     */
    fun release() {
        // Does not clear exoPlayer, so later calls still reach a released instance.
        exoPlayer?.stop()
        exoPlayer?.release()
    }

    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    fun onStart() {
        // On API level 24 and above, the player follows onStart/onStop. Below that it follows
        // onResume/onPause, so it is created and released exactly once per visible cycle.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
        }

    }

    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    fun onResume() {
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    fun onPause() {
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }

    fun onStop() {
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }

    private fun releasePlayer() {
        // Saves window, position and play state before releasing, so initializePlayer can continue
        // from the same point.
        if (exoPlayer != null) {
            playbackPosition = exoPlayer!!.currentPosition
            currentWindow = exoPlayer!!.currentWindowIndex
            playWhenReady = exoPlayer!!.playWhenReady
            exoPlayer!!.release()
        }
        exoPlayer = null
    }

    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    private fun initializePlayer() {
        // Does nothing until build has been called with at least one source, or after destroy has
        // cleared fileList when no raw list exists.
        if (!fileList.valid() && !rawResourceList.valid()) return
        if (context == null) return
        // Files take priority over raw resources when both lists are present.
        if (fileList.valid()) fileList?.let { files -> build(context, *files.toTypedArray()) } else rawResourceList?.let { intList -> build(context, *intList.toIntArray()) }
        exoPlayer?.seekTo(currentWindow, playbackPosition)
        // The position is cleared after the seek, but currentWindow is kept.
        playbackPosition = 0
        exoPlayer?.playWhenReady = playWhenReady

    }

    /**
     * Clears only fileList, so a raw-resource player can still be rebuilt by a later onStart or
     * onResume.
     */
    fun destroy() {
        exoPlayer?.removeListener(playListener)
        releasePlayer()
        onMediaCompleted = null
        onMediaPrepared = null
        fileList = null
    }

    /**
     * This [Player.EventListener] encapsulates the logic required to update the [ExoAudioPlayer] playback state
     * based on the current [SimpleExoPlayer] state.
     */
    private val playListener by lazy {
        object : Player.DefaultEventListener() {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // The parameter shadows the class property, so the qualified name is needed to
                // update the stored state.
                this@ExoAudioPlayer.playbackState = PlaybackState.fromState(playbackState)
                onMediaListener?.invoke(this@ExoAudioPlayer.playbackState!!)
                if (playbackState == Player.STATE_READY) {
                    onMediaPrepared?.invoke()
                    // The prepared and completed callbacks fire once and are then cleared.
                    // Register them again before the next build to be notified again.
                    onMediaPrepared = null
                }
                if (playbackState == Player.STATE_ENDED) {
                    onMediaCompleted?.invoke()
                    onMediaCompleted = null
                }
            }
        }
    }
}
