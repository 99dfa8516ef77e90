/*
 * Draws a horizontal row of star icons and lets the user set a whole-number rating by touching or
 * dragging across them. The init block reads the star count, spacing and size from the
 * StarRatingView attributes. onMeasure and onDraw both step one star size plus spacing per star,
 * and onTouchEvent maps the touch x position back onto that same step. Any change to the rating
 * redraws the view, and only changes made by touch notify the registered listener.
 */
package com.galsatro.app.ui.elements

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.galsatro.app.R

class CustomRatingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var onRatingChangeListener: OnRatingChangeListener? = null

    /**
     * Stars whose index is below this value are drawn filled; setting it from code redraws but
     * does not call the listener.
     */
    var rating: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private var numStars: Int = 5
    private var starSpacing: Float = 10f
    private var starSizeDP: Int = 15

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.StarRatingView)
            numStars = typedArray.getInteger(R.styleable.StarRatingView_numStars, 5)
            starSpacing = typedArray.getDimension(R.styleable.StarRatingView_starSpacing, 10f)
            // The star size is read in pixels, then divided by density and rounded back to dp so
            // dpToPixels can reapply it; for example, 45px at density 3 becomes 15dp.
            starSizeDP = Math.round(typedArray.getDimension(R.styleable.StarRatingView_starSize, dpToPixels(15)) / resources.displayMetrics.density)
            typedArray.recycle()
        }
        // Set layout params to center the view horizontally
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate the total width and height of the view
        val totalWidth = numStars * (dpToPixels(starSizeDP) + starSpacing) - starSpacing
        val viewHeight = dpToPixels(starSizeDP)
        setMeasuredDimension(totalWidth.toInt(), viewHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both drawables are fetched on every draw, and the safe calls below skip a star whose
        // drawable is null.
        val starFilled: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_star_filled)
        val starUnfilled: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_star_unfilled)

        for (i in 0 until numStars) {
            val left = i * (dpToPixels(starSizeDP) + starSpacing)
            val top = 0f

            val starDrawable = if (i < rating) starFilled else starUnfilled

            starDrawable?.setBounds(left.toInt(), top.toInt(), (left + dpToPixels(starSizeDP)).toInt(), (top + dpToPixels(starSizeDP)).toInt())
            starDrawable?.draw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Calculate the new rating based on the touch position
                val newX = event.x - paddingLeft
                val segmentWidth = dpToPixels(starSizeDP) + starSpacing
                // Adding a quarter segment makes touches on the right part of a star round up;
                // with a 40px segment, x = 25 gives (25 + 10) / 40 = 0, so rating 1, while x = 30
                // gives 1, so rating 2.
                val approximateNewRating = ((newX + segmentWidth / 4) / segmentWidth).toInt() + 1

                // Ensure the rating is within the valid range
                val clampedNewRating = approximateNewRating.coerceIn(1, numStars).toInt()

                // Dragging within one star keeps the same value, so the listener fires only when
                // the rating actually changes.
                if (clampedNewRating != rating) {
                    rating = clampedNewRating
                    invalidate()
                    onRatingChangeListener?.onRatingChanged(rating)
                }

                return true
            }
        }
        // Other actions such as ACTION_UP fall through to the default View handling.
        return super.onTouchEvent(event)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        onRatingChangeListener = listener
    }

    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int)
    }

    // Convert dp to pixels
    private fun dpToPixels(dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
    }
}
