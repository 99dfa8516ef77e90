/*
 * Fluent contract for choosing a media source and binding it to a PlayerView.
 */
package com.galsatro.app.utils.exoplayer

import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

interface Playback {
    fun stream(url: String): Playback
    fun load(file: File): Playback
    fun with(playerView: PlayerView?)
}
