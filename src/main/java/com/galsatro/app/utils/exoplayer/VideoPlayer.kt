/*
 * Wraps a SimpleExoPlayer so a screen can play a local file or an HTTP URL in a PlayerView while
 * following the activity lifecycle. Callers set options and callbacks, then go through `playback`
 * to pick a source with stream or load, and finish with with(playerView), which marks the inner
 * PlaybackManager initialized. Above API 23 the lifecycle hooks release and rebuild the player at
 * onStop/onStart; at or below API 23 they do so at onPause/onResume. Position, window and play
 * intent are saved across each release. Player state changes flow through a listener into
 * PlaybackManager.playbackState, whose setter dispatches the one-shot ready and finished callbacks
 * or the general state listener.
 */
package com.galsatro.app.utils.exoplayer

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.io.File

class VideoPlayer(private val context: Context) {
    /**
     * Cleared right after it fires in the READY branch of playbackState's setter, so it runs for
     * the first ready transition only unless it is set again.
     */
    private var onMediaPrepared: (() -> Unit)? = null //Callback with ready state
    /**
     * Also one-shot: it is cleared after the first FINISHED transition.
     */
    private var onMediaFinished: (() -> Unit)? = null
    private var onReleased: (() -> Unit)? = null
    /**
     * Receives only the states other than READY and FINISHED, that is BUFFERING, IDLE and
     * NOT_INITIALIZED.
     */
    private var onMediaPlayback: ((PlaybackState) -> Unit)? = null

    /**
     * Stored play intent: copied into the player by setupPlayer and initializePlayer, and
     * overwritten from the player in releasePlayer, so a rebuilt player resumes as it was left.
     */
    var playWhenReady: Boolean = false
    /**
     * Passed as the reset-state flag to prepare in setupPlayer and to stop in destroy.
     */
    var resetState: Boolean = false

    /**
     * Passed to prepare as its reset-position flag; pause turns it off and nothing here sets it
     * back to true.
     */
    var resetPosition = true
    var showController = false
    var loopVideo = true

    private var isSetup : LifecycleInit = LifecycleInit(false, false)
    /**
     * Null until stream or load builds it, and null again after releasePlayer or destroy, so every
     * use goes through a safe call.
     */
    var player: SimpleExoPlayer? = null

    private val playbackManager by lazy { PlaybackManager() }

    fun destroy() {
        playbackManager.destroy()
    }

    fun onStart() {
        // Above Marshmallow the player lives from onStart to onStop, and at or below it from
        // onResume to onPause, so only one hook pair acts on a given device.
        if (Util.SDK_INT > Build.VERSION_CODES.M && !playbackManager.isInitialized) {
            playbackManager.initializePlayer()
        }
    }

    fun onResume() {
        if (Util.SDK_INT <= Build.VERSION_CODES.M && !playbackManager.isInitialized) {
            playbackManager.initializePlayer()
        }
    }

    fun onPause() {
        if (Util.SDK_INT <= Build.VERSION_CODES.M && playbackManager.isInitialized) {
            playbackManager.releasePlayer()
        }
    }

    fun onStop() {
        if (Util.SDK_INT > Build.VERSION_CODES.M && playbackManager.isInitialized) {
            playbackManager.releasePlayer()
        }
    }

    fun releasePlayer() {
        playbackManager.releasePlayer()
    }

    fun initializePlayer(){
        if (!playbackManager.isInitialized){
            playbackManager.initializePlayer()
        }
    }

    fun setOnPlaybackReady(func: (() -> Unit)): VideoPlayer {
        onMediaPrepared = func
        return this
    }

    fun setPlaybackListener(func: (PlaybackState) -> Unit): VideoPlayer {
        onMediaPlayback = func
        return this
    }

    fun setOnRelease(func: () -> Unit) {
        onReleased = func
    }

    fun setOnMediaComplete(func: () -> Unit): VideoPlayer {
        onMediaFinished = func
        return this
    }

    /**
     * Reading this property sets playWhenReady to true before setupPlayer copies it, so a chain
     * like playback.stream(url).with(view) starts playing once prepared.
     */
    val playback: Playback get() {
        playWhenReady = true
        return playbackManager
    }

    fun pause() {
        // Acts only on an actual change; if the player is released, only the stored intent
        // changes, and initializePlayer applies it later.
        if (playWhenReady) {
            playWhenReady = false
            resetPosition = false
            playbackChanged()
        }
    }

    fun resume() {
        if (!playWhenReady) {
            playWhenReady = true
            playbackChanged()
        }
    }

    fun restartPlayback() {
        // Acts only when the last reported state is FINISHED; it forces play on and seeks to the
        // start of the saved window.
        if (playbackManager.playbackState == PlaybackState.FINISHED) {
            playWhenReady = true
            playbackManager.restartPlayback()
        }
    }

    private fun playbackChanged() {
        player?.playWhenReady = playWhenReady
    }

    fun contentEquals(url: String): Boolean {
        // Compares against the URL remembered by stream; after destroy mUrl is null, so this is
        // false for any url.
        return playbackManager.mUrl == url
    }

    fun unMute() {
        player?.volume = 1f
    }

    fun mute() {
        player?.volume = 0f
    }

    fun isPlaying(): Boolean {
        // Reports the live player's flag while one exists, and falls back to the stored intent
        // after release.
        return player?.playWhenReady ?: playWhenReady
    }

    fun isFinished(): Boolean {
        return playbackManager.playbackState == PlaybackState.FINISHED
    }

    /**
     * Owns the player, track selector, media source and the player's surface callback, and
     * remembers the last file or URL and view so initializePlayer can rebuild the same playback
     * after releasePlayer.
     */
    inner class PlaybackManager : Playback {
        private var surfaceManager: SurfaceHolder.Callback? = null
        private var trackSelector: DefaultTrackSelector? = null

        private var mediaSource: MediaSource? = null
        private var mVideoView: PlayerView? = null

        /**
         * Saved by releasePlayer and used once by initializePlayer, which zeroes it after seeking;
         * currentWindow is kept.
         */
        var playbackPosition: Long = 0
        var currentWindow: Int = 0

        private var mFile: File? = null
        var mUrl: String? = null

        /**
         * Set only by with once a player exists; while it is true, stream and load return early,
         * so a new source is ignored until release or destroy.
         */
        var isInitialized = false

        var playbackState: PlaybackState = PlaybackState.NOT_INITIALIZED
            set(value) {
                field = value
                when(value){
                    PlaybackState.READY -> {
                        onMediaPrepared?.invoke()
                        onMediaPrepared = null
                    }
                    PlaybackState.FINISHED -> {
                        onMediaFinished?.invoke()
                        onMediaFinished = null
                    }
                    else -> onMediaPlayback?.invoke(value)
                }
            }

        private val playbackEvent: Player.DefaultEventListener by lazy {
            object: Player.DefaultEventListener() {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    // Skips repeated reports such as BUFFERING twice in a row, so listeners see
                    // each transition once.
                    if (this@PlaybackManager.playbackState != PlaybackState.fromState(playbackState)) {
                        this@PlaybackManager.playbackState = PlaybackState.fromState(playbackState)
                    }
                }
            }
        }

        override fun stream(url: String): Playback {
            if (isInitialized) return this

            mUrl = url
            val bandwidthMeter = DefaultBandwidthMeter()
            // Only the HTTP path builds its own load control, with a non-trimming allocator of
            // 2500-byte segments; load uses the factory's default.
            val loadControl = DefaultLoadControl(DefaultAllocator(false, 2500))
            trackSelector = DefaultTrackSelector(bandwidthMeter)
            val renderersFactory = DefaultRenderersFactory(context, null, 0)
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl)
            val uri = Uri.parse(url)
            mediaSource = buildHttpMediaSource(uri)
            setupPlayer()
            return this
        }

        override fun load(file: File): Playback {
            if (isInitialized) return this
            mFile = file

            val bandwidthMeter = DefaultBandwidthMeter()
            // Handler() takes the calling thread's looper, so load has to be called on a thread
            // that has one, such as the main thread.
            val handler = Handler()
            val renderersFactory = DefaultRenderersFactory(context, null, 0)
            trackSelector = DefaultTrackSelector(bandwidthMeter)
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector)
            val uri = Uri.fromFile(file)
            mediaSource = buildMediaSource(uri, handler)
            setupPlayer()
            return this
        }

        override fun with(playerView: PlayerView?) {
            // Without a player (no source given yet, or already released) nothing happens and
            // isInitialized stays false.
            player?.let { simpleExoPlayer ->
                mVideoView = playerView
                playerView?.player = simpleExoPlayer
                // showController is read only here, so a change takes effect on the next with
                // call.
                playerView?.useController = showController
                isInitialized = true
            }
        }

        private fun setupSurfaceCallbacks(surfaceView: SurfaceView?, renderIndex: Int) {
            surfaceView?.let { view ->
                surfaceManager = if (Util.SDK_INT >= Build.VERSION_CODES.M) {
                    SurfaceManagerV23(player, view.context)
                } else {
                    SurfaceManager(player, trackSelector, renderIndex)
                }
                surfaceView.holder?.addCallback(surfaceManager)
            }
        }

        fun restartPlayback() {
            // Seeks to position 0 of the saved window and reapplies the stored intent.
            player?.seekTo(currentWindow, 0)
            player?.playWhenReady = playWhenReady
        }

        private fun setupPlayer() {
            // With loopVideo false, the repeat mode is left at the new player's default.
            if (loopVideo) {
                player?.repeatMode = Player.REPEAT_MODE_ALL
            }

            player?.apply {
                addListener(playbackEvent)
                playWhenReady = this@VideoPlayer.playWhenReady
                // The listener is added before prepare, so the state changes that prepare triggers
                // are reported.
                prepare(mediaSource, resetPosition, resetState)
            }
        }

        fun initializePlayer() {
            // Rebuilds from the remembered source, preferring the file when both are set; it does
            // nothing if neither was ever given or after destroy.
            if (mFile != null || mUrl != null) {
                mFile?.let {
                    load(it)
                } ?: run {
                    stream(mUrl as String)
                }
                // Restores what releasePlayer saved, e.g. window 0 at 12000 ms, then zeroes the
                // position so the saved value is used only once.
                player?.seekTo(currentWindow, playbackPosition)
                playbackPosition = 0L
                player?.playWhenReady = playWhenReady
                // Reattaching the remembered view is what sets isInitialized again; with no view
                // it stays false.
                mVideoView?.also {
                    with(it)
                }
            }
        }

        fun releasePlayer() {
            player?.also { simpleExoPlayer ->
                playbackPosition = simpleExoPlayer.currentPosition
                currentWindow = simpleExoPlayer.currentWindowIndex
                playWhenReady = simpleExoPlayer.playWhenReady

                simpleExoPlayer.release()
                (surfaceManager as? SurfaceManagerV23)?.release()
                simpleExoPlayer.clearVideoSurface()

                // Fires only when a player existed, and it stays set for later releases; only
                // destroy clears it.
                onReleased?.invoke()
            }
            // Reset even when no player existed, so a later initializePlayer call is not blocked.
            isInitialized = false
            player = null
        }

        private fun buildHttpMediaSource(uri: Uri): MediaSource {
            // The user agent is built from the app's package name; both source builders share this
            // data source setup.
            val userAgent = Util.getUserAgent(context, context.packageName)
            val dataSourceFactory =
                DefaultDataSourceFactory(context, userAgent)
            return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        }

        private fun buildMediaSource(uri: Uri, handler: Handler? = null): MediaSource {
            val userAgent = Util.getUserAgent(context, context.packageName)
            val dataSourceFactory =
                DefaultDataSourceFactory(context, userAgent)
            return ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri, handler, null)
        }

        /**
         * Unlike releasePlayer, this forgets the source and view and clears most callbacks, so a
         * later initializePlayer does nothing. onMediaFinished, the saved position and the saved
         * window are left as they are.
         */
        fun destroy() {
            mVideoView = null
            mFile = null
            mUrl = null

            onMediaPlayback = null
            onMediaPrepared = null
            mediaSource = null
            onReleased = null

            player?.also { simpleExoPlayer ->
                simpleExoPlayer.stop(resetState)
                (surfaceManager as? SurfaceManagerV23)?.release()
                simpleExoPlayer.removeListener(playbackEvent)
                simpleExoPlayer.clearVideoSurface()
                simpleExoPlayer.release()
            }
            isInitialized = false
            player = null
        }
    }
}
