// Local stand-in for ExoPlayer 2.8's PlayerView: a black view that holds its player; the stand-in player draws no frames.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var player: Player? = null
    var useController = true

    init {
        setBackgroundColor(Color.BLACK)
    }
}
