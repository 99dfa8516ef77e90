/*
 * Lets nested scrolling pass through a CoordinatorLayout that sits inside another scrolling
 * parent. As a parent it first lets its own behaviors handle a child's scroll, pre-scroll or
 * fling. As a child it then passes the rest on to its own parent through a
 * NestedScrollingChildHelper. The start, scroll and stop calls have to pair up per scroll type,
 * because the helper tracks the outer parent separately for touch and non-touch scrolls. The
 * overloads without a type count as touch scrolls and go through the same path.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * CoordinatorLayout that can sit inside another one: the nested scrolls it receives from its
 * children are handled by its own behaviors and then handed on to its parent, so an outer app bar
 * still collapses.
 */
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.coordinatorlayout.R.attr.coordinatorLayoutStyle
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild3 {

    /**
     * The helper holds this view's nested-scroll state toward its own parent, and it is enabled as
     * soon as it is created.
     */
    private val childHelper = NestedScrollingChildHelper(this).apply { isNestedScrollingEnabled = true }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Both the parent and the behaviors here are asked, whatever the other answers. The
        // results are stored first because an inline || would skip the second call.
        val startedInParent = startNestedScroll(axes, type)
        val startedHere = super.onStartNestedScroll(child, target, axes, type)
        // True if either side takes part, so the child keeps sending its scroll deltas here.
        return startedHere || startedInParent
    }

    /**
     * Counts as a touch scroll, like the other overloads without a type.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean =
        onStartNestedScroll(child, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH)

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Behaviors here take their share first, and only the rest is offered to the parent. For
        // example, with dy 30 an inner app bar might take 20; the parent is then offered 10, and
        // if it takes 4 the child sees 24 consumed.
        val consumedHere = IntArray(2)
        super.onNestedPreScroll(target, dx, dy, consumedHere, type)
        val consumedByParent = IntArray(2)
        // A null offsetInWindow means this view's own shift in the window is not tracked.
        dispatchNestedPreScroll(dx - consumedHere[0], dy - consumedHere[1], consumedByParent, null, type)
        // Assigned rather than added, because this reports the whole amount used above the child.
        consumed[0] = consumedHere[0] + consumedByParent[0]
        consumed[1] = consumedHere[1] + consumedByParent[1]
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) =
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH)

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        val consumedHere = IntArray(2)
        // Behaviors here get the child's leftover first. Whatever they use moves from the
        // unconsumed figures to the consumed ones sent upward. For example, with dyUnconsumed 50
        // and 20 taken here, the parent sees dyConsumed raised by 20 and dyUnconsumed 30.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedHere)
        val consumedByParent = IntArray(2)
        dispatchNestedScroll(
            dxConsumed + consumedHere[0], dyConsumed + consumedHere[1],
            dxUnconsumed - consumedHere[0], dyUnconsumed - consumedHere[1], null, type, consumedByParent
        )
        // Added to rather than assigned, because the caller's array may already hold earlier
        // consumption.
        consumed[0] += consumedHere[0] + consumedByParent[0]
        consumed[1] += consumedHere[1] + consumedByParent[1]
    }

    /**
     * Callers without a consumed array get a throwaway one, so the main overload can always add
     * into it.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) = onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) =
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH)

    override fun onStopNestedScroll(target: View, type: Int) {
        // Behaviors finish first; then the parent is told that the scroll of this type has ended,
        // which closes the start made earlier.
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    override fun onStopNestedScroll(target: View) = onStopNestedScroll(target, ViewCompat.TYPE_TOUCH)

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val handledHere = super.onNestedPreFling(target, velocityX, velocityY)
        // The parent is offered the fling even when a behavior here took it, and the fling counts
        // as handled if either side handled it.
        return dispatchNestedPreFling(velocityX, velocityY) || handledHere
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Same order as for pre-fling: behaviors here first, then the parent, with the two results
        // combined.
        val handledHere = super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed) || handledHere
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Called by the View constructor before the helper exists.
        @Suppress("SENSELESS_COMPARISON")
        if (childHelper != null) childHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * Reads the helper, which the setter also writes to, so both report one state. The value the
     * View constructor tries to set is lost, and the helper's own initializer turns scrolling on
     * instead.
     */
    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    /**
     * Each of the child-side methods from here down hands the call to the helper, which finds the
     * nearest parent that accepts the scroll and keeps it per type until the matching stop.
     */
    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun startNestedScroll(axes: Int, type: Int): Boolean = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun hasNestedScrollingParent(type: Int): Boolean = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?,
        type: Int, consumed: IntArray
    ) = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    /**
     * Offers the whole fling to the outer parent before any handling here.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
