package com.galsatro.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.TypedValue
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that clips the image to a rectangle with rounded corners, inset by
 * [margin] pixels on every side. [radius] is in pixels.
 */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        // A new ARGB_8888 bitmap starts transparent, so everything outside the rounded rectangle
        // stays see-through.
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // Insets by margin on every side. For example, a 100x80 image with margin 4 draws into 4,4
        // to 96,76.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        // Picasso expects the source to be recycled once a new bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    /**
     * The key changes with radius and margin, so Picasso's cache keeps results with different
     * values apart.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"

    companion object {
        private const val DEFAULT_RADIUS_DP = 8f

        /**
         * Corners of the app's cards and teasers.
         */
        @JvmStatic
        fun getDefault(context: Context): RoundedCornersTransformation {
            // 8dp at density 2.75 is 22 pixels after truncation.
            val radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP, context.resources.displayMetrics
            )
            return RoundedCornersTransformation(radius.toInt(), 0)
        }
    }
}
