/*
 * Draws a dimming layer over the whole view with holes cut where the coachmarks sit. Assigning
 * coachmarks rebuilds one path from a full-size rectangle plus each coachmark's transparent bounds
 * and invalidates the view, and onDraw fills that path with the overlay color.
 */
package com.galsatro.app.features.coachmarks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.core.content.ContextCompat
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.getScreenHeight
import com.galsatro.app.utils.extensions.getScreenWidth

class CoachmarkOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val overlayPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.coachmarkOverlayColor)
        }
    }

    var coachmarks: List<Coachmark>? = null
        set(value) {
            field = value
            generateOverlayPath()
        }

    private fun generateNewFullPath(): Path {
        // Before the first layout the view has no size, so it measures itself against the screen
        // size, and the default View measurement then takes the full screen dimensions.
        if (measuredWidth == 0 || measuredHeight == 0) {
            measure(
                makeMeasureSpec(context.getScreenWidth(), AT_MOST),
                makeMeasureSpec(context.getScreenHeight(), AT_MOST)
            )
        }
        return Path().apply {
            addRect(
                0.0f, 0.0f,
                measuredWidth.toFloat(), measuredHeight.toFloat(),
                Path.Direction.CW
            )
        }
    }

    private var fullPath: Path? = null
    private fun generateOverlayPath() {
        val newPath = generateNewFullPath()

        // Under even-odd filling, a hole inside the rectangle is covered twice and stays clear,
        // but where two coachmark bounds overlap the area is covered three times and is dimmed
        // again.
        coachmarks?.forEach { coachmark ->
            newPath.addPath(coachmark.getTransparentViewBounds())
        }

        // Fill all areas SELECTED EXCEPT those that are contained in even number of paths.
        newPath.fillType = Path.FillType.EVEN_ODD
        fullPath = newPath
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        fullPath?.let {
            canvas?.drawPath(it, overlayPaint)
        }
    }
}
