/*
 * A RecyclerView with the same fling interception as SnapFixNestedScrollView. For upward flings,
 * it measures the distance to the top from the first item's view rather than from a recorded
 * scroll offset. Interception happens only for non-touch scrolls, with an idle app bar and nested
 * scrolling enabled. Otherwise the normal dispatch runs, and when nested scrolling is disabled a
 * nonzero vertical window offset is reset to zero.
 */
package com.galsatro.app.utils.snapfix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.utils.LoggerMyClubs

class SnapFixRecyclerView : RecyclerView {

    private var topPosition = 0
    var snapFixAppBarTracking: SnapFixAppBarTracking? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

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
                    val layoutManager = this.layoutManager
                    val linearLayoutManager: LinearLayoutManager? =
                        if (layoutManager is LinearLayoutManager) layoutManager else null

                    // With an empty adapter this is NO_POSITION, so nothing is intercepted. A
                    // layout manager that is not linear gives 0 here and no top view, so every
                    // upward step is consumed whole.
                    topPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0

                    val topView: View? = if (topPosition == 0) {
                        linearLayoutManager?.findViewByPosition(topPosition)
                    } else {
                        null
                    }

                    // For example, a first item top of -30 with dy -50 gives 30 - 50 = -20, so -20
                    // is consumed and the list scrolls the remaining -30 to reach the top.
                    if (topPosition == 0 && -(topView?.top ?: 0) + dy <= 0) {
                        consumed?.set(1, dy - (topView?.top ?: 0))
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
        const val TAG = "SnapFixRecyclerView"
    }
}
