/*
 * A NestedScrollView that stops fling-driven nested pre-scroll from reaching its parent while the
 * attached SnapFixAppBarTracking reports an idle app bar. While the app bar is expanded, downward
 * flings are consumed whole. Upward flings are cut so the view stops at its top, using the scrollY
 * that the listener set in init records. All other scrolls take the normal dispatch, and while
 * snapFixAppBarTracking is null nothing is intercepted.
 */
package com.galsatro.app.utils.snapfix

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.galsatro.app.utils.LoggerMyClubs

class SnapFixNestedScrollView : NestedScrollView {

    private var scrollPosition = 0
    var snapFixAppBarTracking: SnapFixAppBarTracking? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    init {
        // This listener is the only thing that updates scrollPosition, and setting another scroll
        // listener on this view replaces it.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            scrollPosition = scrollY
        })
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?,
        offsetInWindow: IntArray?, type: Int
    ): Boolean {

        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // while flinging with an idle app bar, consume the scroll here instead of passing it on

            if (snapFixAppBarTracking?.isAppBarIdle == true && isNestedScrollingEnabled) {
                if (dy > 0) { // if scrolling down
                    if (snapFixAppBarTracking?.isAppBarExpanded == true) {
                        consumed?.set(1, dy)
                        return true
                    }
                } else { // if scrolling up
                    // Only the part of dy past the top is consumed: at scrollPosition 30 with dy
                    // -50, consumed[1] becomes -20 and the view scrolls the remaining -30.
                    if (scrollPosition + dy < 0) {
                        consumed?.set(1, dy + scrollPosition)
                        return true
                    }
                }
            }
        }

        val result = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

        if (offsetInWindow != null && !isNestedScrollingEnabled && offsetInWindow[1] != 0) {
            LoggerMyClubs.log(3, TAG, "<<<<offsetInWindow[1] forced to zero")
            offsetInWindow[1] = 0
        }

        return result
    }

    private companion object {
        const val TAG = "SnapFixNestedScrollView"
    }
}
