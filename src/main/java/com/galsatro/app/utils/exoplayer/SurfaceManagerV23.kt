/*
 * Keeps video output attached across surface loss on API 23 and up by handing the player a
 * DummySurface when the real surface is destroyed, instead of disabling a renderer. release frees
 * that placeholder and is called by VideoPlayer when its player is released or destroyed.
 */
package com.galsatro.app.utils.exoplayer

import android.annotation.TargetApi
import android.content.Context
import android.view.SurfaceHolder
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.DummySurface

@TargetApi(23)
class SurfaceManagerV23(private val player: SimpleExoPlayer?, private val context: Context): SurfaceHolder.Callback{

    /**
     * Created lazily on the first surface loss and reused on later ones until release clears it.
     */
    private var dummySurface: DummySurface? = null

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setVideoSurface(holder.surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (this.dummySurface == null) {
            // The false argument asks for a non-secure placeholder surface.
            this.dummySurface = DummySurface.newInstanceV17(context, false)
        }
        player?.setVideoSurface(dummySurface)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    fun release(){
        if (this.dummySurface != null) {
            this.dummySurface?.release()
            this.dummySurface = null
        }
    }
}
