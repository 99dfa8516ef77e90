/*
 * Maps ExoPlayer's integer player states onto a small enum, turning any code outside the four
 * known constants into NOT_INITIALIZED.
 */
package com.galsatro.app.utils.exoplayer

import com.google.android.exoplayer2.Player

enum class PlaybackState {
    READY, BUFFERING, IDLE, FINISHED, NOT_INITIALIZED;

    companion object {
        /**
         * The listener in VideoPlayer compares this result with the cached state so only real
         * changes reach callbacks.
         */
        fun fromState(code: Int): PlaybackState {
            return when (code) {
                Player.STATE_READY -> READY
                Player.STATE_ENDED -> FINISHED
                Player.STATE_BUFFERING -> BUFFERING
                Player.STATE_IDLE -> IDLE
                else -> NOT_INITIALIZED
            }
        }
    }
}
