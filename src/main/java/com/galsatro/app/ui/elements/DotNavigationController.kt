/*
 * Builds a row of page indicators inside a horizontal holder and highlights one of them.
 * setIndicatorsCount has to run first: it rebuilds the indicator views and stores per-position
 * trial flags. setSelectedIndicator later reads those flags through isTrial to choose between dot
 * and parcel backgrounds. A position is drawn as a parcel only when the caller passes
 * isParcelTimeline and that position's trial flag is true.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galsatro.app.R

class DotNavigationController : GlobalLinearHolder
{
    constructor(context: Context?) : super(context)
    {
        setView(R.layout.holder_linear_horizontal, this.context)
        mHolder = findViewById(R.id.linear_holder_horizontal)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    {
        setView(R.layout.holder_linear_horizontal, this.context)
        mHolder = findViewById(R.id.linear_holder_horizontal)
    }

    // Inflated indicator views in display order, so the list index equals the indicator position.
    private val mIndicators: MutableList<View> = ArrayList()
    // Flags from the last non-null showAsTrial list. A call that passes null keeps the previous
    // flags.
    private val trials: MutableList<Boolean> = ArrayList()

    private var mHolder: LinearLayout? = null



    //region public methods
    //<editor-fold desc="public methods">
    fun setIndicatorsCount(count: Int)
    {
        setIndicatorsCount(count, false, null)
    }

    fun setIndicatorsCount(count: Int, isParcelTimeline: Boolean, showAsTrial : List<Boolean>?)
    {
        showAsTrial?.let {
            trials.clear()
            trials.addAll(it)
        }
        // The count is capped at MAX_ELEMENTS: asking for 20 gives 15 indicators, and 0 or a
        // negative count gives none.
        val maxCount = if (count >= MAX_ELEMENTS)
            MAX_ELEMENTS
        else
            count

        // Old views are removed before new ones are inflated, so repeated calls replace the row
        // instead of appending to it, and any earlier highlight is lost.
        mIndicators.clear()
        mHolder?.removeAllViews()

        for (i: Int in 0 until maxCount)
        {
            val layoutFile: Int = if (isParcelTimeline && isTrial(i))
                R.layout.element_indicator_parcel
            else
                R.layout.element_indicator_dot
            // With attachToRoot false, inflate returns the new view itself, which is then added to
            // the holder by hand and recorded in mIndicators.
            val view = LayoutInflater.from(context).inflate(layoutFile, mHolder, false)
            mHolder?.addView(view)
            mIndicators.add(view)
        }
    }

    fun setSelectedIndicator(indicatorPosition: Int)
    {
        setSelectedIndicator(indicatorPosition, false)
    }

    fun setSelectedIndicator(indicatorPosition: Int, isParcelTimeline: Boolean)
    {
        // Out-of-range positions change nothing, and this includes any call made before indicators
        // exist.
        if (indicatorPosition < 0 || indicatorPosition >= mIndicators.size)
            return

        // Every indicator is restyled so that only the chosen one is highlighted. For example,
        // with 3 dots and position 1, dots 0 and 2 get the gray background and dot 1 gets the dark
        // one.
        for (i: Int in 0..(mIndicators.size - 1))
        {
            if (i == indicatorPosition)
            {
                if (isParcelTimeline && isTrial(i))
                    mIndicators[i].setBackgroundResource(DOT_PARCEL_RED)
                else
                    mIndicators[i].setBackgroundResource(DOT_DARK)
            }
            else
            {
                if (isParcelTimeline && isTrial(i))
                    mIndicators[i].setBackgroundResource(DOT_PARCEL_GRAY)
                else
                    mIndicators[i].setBackgroundResource(DOT_GRAY)
            }
        }
    }
    //</editor-fold>
    //endregion



    //region private methods
    //<editor-fold desc="private methods">
    private fun isTrial(i: Int): Boolean
    {
        // Positions past the end of trials count as not trial. With trials [true, false] and 4
        // indicators, only position 0 can become a parcel.
        return if (trials.isNotEmpty() && i in 0 until trials.size)
            trials[i]
        else
            false
    }
    //</editor-fold>
    //endregion



    //region companion objects
    //<editor-fold desc="companion objects">
    companion object
    {
        private const val MAX_ELEMENTS: Int = 15

        private val DOT_DARK: Int = R.drawable.drawable_shared_circle_outline_red
        private val DOT_GRAY: Int = R.drawable.drawable_shared_circle_creme

        private val DOT_PARCEL_RED: Int = R.drawable.img_products_parcel_active
        private val DOT_PARCEL_GRAY: Int = R.drawable.img_products_parcel_inactive
    }
    //</editor-fold>
    //endregion
}
