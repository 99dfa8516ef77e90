/*
 * Builds the text card for a highlighted region that subclasses describe by screen coordinates and
 * size, and places it in a RelativeLayout relative to that region. The card is measured at full
 * screen width first, because its measured height decides the placement. It goes above the region
 * with a downward pointer, or below it with an upward pointer when there is too little room above.
 */
package com.galsatro.app.features.coachmarks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zenderio.toolkit.kotlin.Utils.extensions.getPx
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.getScreenHeight
import com.galsatro.app.utils.extensions.getScreenWidth

abstract class GenericCoachmark(
        titleRes: Int?,
        textRes: Int,
        confirmRes: Int = R.string.tutorial_button_close) : Coachmark(titleRes, textRes, confirmRes) {

    /**
     * Top-left (x, y) screen position of the highlighted region.
     */
    abstract val transparentViewCoordinates: Pair<Float, Float>
    /**
     * Width and height of the highlighted region.
     */
    abstract val transparentViewSize: Pair<Int, Int>
    /**
     * The default of 0 is clamped inside CoachmarkView, so the pointer sits at the left safety
     * margin.
     */
    open val pointerX: Int = 0

    override fun getTextView(context: Context): Pair<View, ViewGroup.LayoutParams> {
        val textView = CoachmarkView(context, null,titleRes, textRes, confirmRes, pointerX)

        // Width is EXACTLY screen width to match MATCH_PARENT below; height is capped at screen
        // height, and measuredHeight is only valid after this call.
        textView.measure(View.MeasureSpec.makeMeasureSpec(context.getScreenWidth(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(context.getScreenHeight(),
                View.MeasureSpec.AT_MOST))
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)

        // Places the card above the region, e.g. region top 600, card height 300 and margin 4 give
        // 296.
        var topMargin = (transparentViewCoordinates.second - textView.measuredHeight - MARGIN_TO_TEXTVIEW).toInt()

        // With region top 200 and card height 300, the result is -104, which is below the minimum,
        // so the card moves under the region: 200 + region height 100 + 4 = 304, and the pointer
        // flips to the top.
        if (topMargin < MINIMUM_DISTANCE_TO_TOP) {
            topMargin = (transparentViewCoordinates.second + transparentViewSize.second + MARGIN_TO_TEXTVIEW).toInt()
            textView.pointToBottom = false
        }

        layoutParams.topMargin = topMargin

        return Pair(textView, layoutParams)
    }

    companion object {
        val MARGIN_TO_TEXTVIEW = getPx(4)
        val MINIMUM_DISTANCE_TO_TOP = getPx(40)
    }

}
