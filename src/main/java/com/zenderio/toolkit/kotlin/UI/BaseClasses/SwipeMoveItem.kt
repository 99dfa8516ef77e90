/*
 * Default swipe and drag settings that a list item can override: both drag directions and both
 * swipe directions, with background animation on.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.view.View

import com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag.DragLock
import com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag.SwipeLock

interface SwipeMoveItem {
    fun dragFlags() : DragLock = DragLock.BOTH
    fun swipeFlags() : SwipeLock = SwipeLock.BOTH
    fun animateBackgroundOnSwipe() = true
    /**
     * Drag counts as enabled unless dragFlags returns NONE.
     */
    fun isDragEnabled() = dragFlags() != DragLock.NONE
    fun isSwipeEnabled() = swipeView() != null && swipeFlags() != SwipeLock.BOTH
    fun swipeView(): View? = null
}
