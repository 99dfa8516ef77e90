/*
 * Scales each page by its distance from centre. Position 0 gives 0.90, ±0.5 gives 0.85 and ±1
 * gives 0.80, while pages further off shrink more, so ±2 gives 0.70.
 */
package com.galsatro.app.features.products.swica

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ProductSwicaPageTransformer: ViewPager.PageTransformer {
    companion object {
        const val minScaleFactor = 0.80f
        const val maxScaleFactor = 0.90f
    }

    override fun transformPage(view: View, position: Float) {
        val s = minScaleFactor + (maxScaleFactor - minScaleFactor) * (1 - abs(position))
        view.scaleX = s
        view.scaleY = s
    }
}
