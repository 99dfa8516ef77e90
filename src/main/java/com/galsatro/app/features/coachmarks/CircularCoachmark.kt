/*
 * Describes a coachmark whose see-through hole is a circle around a target view. The circle's
 * centre is the middle of the view and its radius is half the view's larger side plus twice the
 * padding; every geometry property is derived from these two values on each read. The overridden
 * properties give GenericCoachmark the circle's bounding square and the pointer's x position, and
 * getTransparentViewBounds gives the circular Path cut out of the overlay. fromView builds an
 * instance only for a view that is completely visible on screen.
 */
package com.galsatro.app.features.coachmarks

import android.graphics.Path
import android.view.View

import com.zenderio.toolkit.kotlin.Utils.extensions.getPx
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.getLocationOnScreen as locationOnScreen
import com.galsatro.app.utils.extensions.isCompletelyVisibleOnScreen

class CircularCoachmark(private val viewCoordinates: Pair<Float, Float>,
                        private val viewSize: Pair<Int, Int>,
                        titleRes: Int?, textRes: Int,
                        confirmRes: Int = R.string.tutorial_button_close,
                        private val circlePadding: Int = DEFAULT_CIRCLE_PADDING
) : GenericCoachmark(titleRes, textRes, confirmRes) {

    /**
     * The local holds the radius, so this is the centre minus the radius, the top-left of the
     * bounding square. Example: a view at (100, 200) sized 80x40 with padding 4 has radius 40 + 8
     * = 48, centre (140, 220), so the square starts at (92, 172) and is 96 wide.
     */
    override val transparentViewCoordinates: Pair<Float, Float> get() {
        val diameter = circleRadius
        val offsetX = circleCenter.first - diameter
        val offsetY = circleCenter.second - diameter

        return Pair(offsetX, offsetY)
    }

    override val transparentViewSize: Pair<Int, Int> get() {
        val diameter = ((circleRadius) * 2).toInt()

        return Pair(diameter, diameter)
    }

    /**
     * The pointer is aligned to the circle's horizontal centre.
     */
    override val pointerX: Int get() = circleCenter.first.toInt()

    override fun getTransparentViewBounds(): Path {
        val path = Path()
        path.addCircle(circleCenter.first, circleCenter.second, circleRadius, Path.Direction.CW)

        return path
    }

    /**
     * Uses integer division before adding padding, so an 81px side gives 40, not 40.5.
     */
    private val circleRadius: Float get() = viewSize.run { if (first > second) first else second }.div(2).plus(circlePadding * 2).toFloat()
    private val circleCenter: Pair<Float, Float> get() = Pair(viewCoordinates.first + viewSize.first.div(2), viewCoordinates.second + viewSize.second.div(2))

    companion object {
        val DEFAULT_CIRCLE_PADDING = 4.getPx()

        // Returns null for a null view or one not completely on screen. Uses measured size, so the
        // view must already have been measured.
        fun fromView(view: View?,
                     titleRes: Int?, textRes: Int,
                     confirmRes: Int = R.string.tutorial_button_close,
                     circlePadding: Int = DEFAULT_CIRCLE_PADDING) = view
                                                                            ?.takeIf { it.isCompletelyVisibleOnScreen() }
                                                                            ?.let { CircularCoachmark(it.locationOnScreen(), Pair(it.measuredWidth, it.measuredHeight), titleRes, textRes, confirmRes, circlePadding) }
    }
}
