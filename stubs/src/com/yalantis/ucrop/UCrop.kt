// Local replacement for uCrop's request builder: names the image, the output file, the aspect ratio and size, and reads the result.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.extras) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    /** Screen colours; gestures and bottom controls have no counterpart on this crop screen. */
    class Options {
        internal val extras = Bundle()

        fun setToolbarColor(color: Int) = extras.putInt(EXTRA_TOOLBAR_COLOR, color)

        fun setStatusBarColor(color: Int) = extras.putInt(EXTRA_STATUS_BAR_COLOR, color)

        fun setHideBottomControls(hide: Boolean) {}

        fun setAllowedGestures(scale: Int, rotate: Int, all: Int) {}
    }

    companion object {
        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        internal const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        internal const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"
        internal const val EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor"
        internal const val EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor"
        const val EXTRA_TITLE = "com.yalantis.ucrop.Title"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's Uri from the crop screen's result, null when there is none. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
