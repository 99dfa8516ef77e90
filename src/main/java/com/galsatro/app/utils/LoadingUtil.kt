/*
 * Builds 25 rectangular drawables whose horizontal gradients place a highlight band at increasing
 * positions, giving successive frames of a loading effect.
 */
package com.galsatro.app.utils

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import com.zenderio.toolkit.kotlin.Utils.extensions.getColorFromResource
import com.galsatro.app.R

object LoadingUtil {
    internal val iterations = 25

    fun getGradients(context: Context, inverted: Boolean = false): List<PaintDrawable> {
        val list = ArrayList<PaintDrawable>(10)
        for(i in 0 until iterations) {
            val fromColor = context.getColorFromResource(R.color.white)
            // inverted swaps the highlight color from white_two to dark.
            val toColor = if (!inverted) context.getColorFromResource(R.color.white_two) else context.getColorFromResource(R.color.dark)

            val colors = intArrayOf(fromColor, toColor, fromColor)
            // The factory captures i, so each drawable keeps its own band position and rebuilds
            // the shader there on every resize.
            val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    // stop runs from 0 in the first drawable to 1 in the last; i = 12 gives 0.5,
                    // so positions 0.2, 0.5 and 0.6.
                    val stop = i.toFloat() / (iterations-1)

                    return LinearGradient(0f, height / 2f, width.toFloat(), height / 2f, colors, floatArrayOf(stop/2.5f, stop, stop+0.1f), Shader.TileMode.CLAMP)
                }
            }

            val paintDrawable = PaintDrawable().apply {
                setShape(RectShape())
                setShaderFactory(shaderFactory)
            }

            list.add(paintDrawable)
        }
        return list
    }
}
