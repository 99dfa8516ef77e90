// Local stand-in for ExoPlayer 2.8's player: keeps the play state, position and listeners, prepares sources to READY, decodes and renders nothing.
package com.google.android.exoplayer2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.concurrent.CopyOnWriteArraySet

interface Player {
    interface EventListener {
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    }

    abstract class DefaultEventListener : EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ALL = 2
    }
}

class SimpleExoPlayer internal constructor() : Player {
    private val listeners = CopyOnWriteArraySet<Player.EventListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var playbackState = Player.STATE_IDLE

    var playWhenReady = false
        set(value) {
            if (field == value) return
            field = value
            listeners.forEach { it.onPlayerStateChanged(value, playbackState) }
        }
    /**
     * volume and repeatMode are only stored here; nothing plays, so neither has an effect.
     */
    var volume = 1f
    var repeatMode = Player.REPEAT_MODE_OFF
    /**
     * Unlike ExoPlayer, this stub never advances the position during playback; it changes only
     * through seekTo.
     */
    var currentPosition = 0L
        private set
    var currentWindowIndex = 0
        private set

    /** Nothing is loaded, so the length stays unknown (ExoPlayer's C.TIME_UNSET). */
    val duration: Long
        get() = Long.MIN_VALUE + 1

    fun addListener(listener: Player.EventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Player.EventListener) {
        listeners.remove(listener)
    }

    /** No frames are drawn, so the surface is not used. */
    fun setVideoSurface(surface: Surface?) {}

    fun clearVideoSurface() {}

    /** Reports BUFFERING, then READY on the next main-loop pass; no media is read. */
    fun prepare(mediaSource: MediaSource?, resetPosition: Boolean, resetState: Boolean) {
        if (resetPosition) seekTo(0, 0L)
        setState(Player.STATE_BUFFERING)
        // READY follows on the next pass unless the state changed meanwhile, as after stop;
        // ExoPlayer reaches READY only once the source has loaded, and may report an error
        // instead.
        handler.post { if (playbackState == Player.STATE_BUFFERING) setState(Player.STATE_READY) }
    }

    fun seekTo(positionMs: Long) {
        currentPosition = positionMs
    }

    fun seekTo(windowIndex: Int, positionMs: Long) {
        currentWindowIndex = windowIndex
        currentPosition = positionMs
    }

    fun stop() = stop(false)

    fun stop(reset: Boolean) {
        if (reset) seekTo(0, 0L)
        setState(Player.STATE_IDLE)
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        playbackState = Player.STATE_IDLE
        listeners.clear()
    }

    private fun setState(state: Int) {
        if (playbackState == state) return
        playbackState = state
        listeners.forEach { it.onPlayerStateChanged(playWhenReady, state) }
    }
}

object ExoPlayerFactory {
    @JvmStatic
    @JvmOverloads
    fun newSimpleInstance(renderersFactory: DefaultRenderersFactory, trackSelector: DefaultTrackSelector?,
                          loadControl: DefaultLoadControl = DefaultLoadControl()): SimpleExoPlayer = SimpleExoPlayer()
}

class DefaultRenderersFactory(context: Context?, drmSessionManager: Any?, extensionRendererMode: Int) {
    companion object {
        const val EXTENSION_RENDERER_MODE_ON = 1
    }
}

class DefaultLoadControl @JvmOverloads constructor(allocator: com.google.android.exoplayer2.upstream.DefaultAllocator? = null)
