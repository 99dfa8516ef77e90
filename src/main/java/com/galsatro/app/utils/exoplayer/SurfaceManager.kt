/*
 * Ties a SurfaceHolder's lifecycle to the player's video output. When the surface appears, the
 * player draws to it and the renderer at renderIndex is enabled. When the surface goes away, the
 * player's surface is detached and that renderer is disabled.
 */
package com.galsatro.app.utils.exoplayer

import android.os.Handler
import android.view.SurfaceHolder
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class SurfaceManager(
    private val player: SimpleExoPlayer?,
    private val trackSelector: DefaultTrackSelector?,
    private val renderIndex: Int
) : SurfaceHolder.Callback{

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.setVideoSurface(null)
        // Disabling is posted to a Handler on the current thread's looper, so it runs after
        // surfaceDestroyed returns, while enabling in surfaceCreated happens at once.
        Handler().post { trackSelector?.setRendererDisabled(renderIndex, true) }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setVideoSurface(holder.surface)
        trackSelector?.setRendererDisabled(renderIndex, false)
    }
}
