/*
 * Describes a rounded-rectangle highlight from screen coordinates, size and corner radius. It
 * supplies GenericCoachmark with placement data and the Path outline of the transparent cutout.
 * The factories build one from a CardView, using its corner radius, or from any View, with an
 * optional inward offset and outward padding. Each factory returns null when the view is null or
 * not completely visible on screen.
 */
package com.galsatro.app.features.coachmarks

import android.graphics.Path
import android.view.View
import androidx.cardview.widget.CardView
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.getLocationOnScreen as locationOnScreen
import com.galsatro.app.utils.extensions.isCompletelyVisibleOnScreen

class RectangularCoachmark(private val viewCoordinates: Pair<Float, Float>,
                           private val viewSize: Pair<Int, Int>,
                           private val cornerRadius: Float,
                           titleRes:Int?,
                           textRes: Int,
                           confirmRes: Int = R.string.tutorial_button_close
                           ) : GenericCoachmark(titleRes, textRes, confirmRes) {

    override val transparentViewCoordinates: Pair<Float,Float> = viewCoordinates
    override val transparentViewSize: Pair<Int, Int> = viewSize
    /**
     * Horizontal centre of the rectangle; the width is halved with integer division first, so x
     * 100.5 and width 201 give 100.5 + 100 = 200.5, which truncates to 200.
     */
    override val pointerX= ( viewCoordinates.first + viewSize.first / 2).toInt()

    /**
     * Outlines left/top to left+width/top+height, with the same radius on both axes for every
     * corner.
     */
    override fun getTransparentViewBounds(): Path {
        val path = Path()
        path.addRoundRect(viewCoordinates.first,
                viewCoordinates.second,
                viewCoordinates.first + viewSize.first,
                viewCoordinates.second + viewSize.second,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW)

        return path

    }

    companion object {

        /**
         * Uses the card's measured size and its own corner radius, so the cutout matches the
         * card's shape.
         */
        fun fromCardView(view: CardView?, titleRes: Int?, textRes: Int, confirmRes: Int = R.string.tutorial_button_close): RectangularCoachmark? {
            return if (view != null && view.isCompletelyVisibleOnScreen()) {
                RectangularCoachmark(view.locationOnScreen(), Pair(view.measuredWidth, view.measuredHeight), view.radius, titleRes, textRes, confirmRes)
            } else {
                null
            }
        }

        /**
         * Offset moves each edge inward and padding moves it outward. Example: view at (50, 100),
         * 300x80, offset (10, 0) and padding 8 give position (52, 92) and size (296, 96).
         */
        fun fromView(
                view: View?,
                titleRes: Int?,
                textRes: Int,
                confirmRes: Int = R.string.tutorial_button_close,
                radius: Float = 0f,
                offset: Pair<Int, Int> = Pair(0, 0),
                padding: Int = 0
        ): RectangularCoachmark? {
            return if (view != null && view.isCompletelyVisibleOnScreen()) {
                val viewCoordinates = view.locationOnScreen()
                RectangularCoachmark(
                        Pair(viewCoordinates.first + offset.first - padding, viewCoordinates.second + offset.second - padding),
                        Pair(view.measuredWidth - offset.first * 2 + padding * 2, view.measuredHeight - offset.second * 2 + padding * 2),
                        radius,
                        titleRes,
                        textRes, confirmRes)
            } else {
                null
            }
        }
    }

}
