// Local stand-in for ExoPlayer 2.8's DummySurface: a surface over a detached SurfaceTexture, to park video output on.
package com.google.android.exoplayer2.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface

class DummySurface private constructor(private val texture: SurfaceTexture) : Surface(texture) {
    override fun release() {
        super.release()
        texture.release()
    }

    companion object {
        @JvmStatic
        fun newInstanceV17(context: Context, secure: Boolean): DummySurface = DummySurface(SurfaceTexture(0))
    }
}
