/*
 * Maps each drag lock to the ItemTouchHelper drag directions it still allows, and to an integer
 * code that getType turns back into a lock.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag

import androidx.recyclerview.widget.ItemTouchHelper

enum class DragLock {
    BOTH,
    NONE,
    DRAG_UP,
    DRAG_BOTTOM;

    /**
     * Each value names the locked side: BOTH allows no drag, NONE allows up and down, DRAG_UP
     * allows only down, and DRAG_BOTTOM allows only up.
     */
    val dragFlags: Int
        get() {
            return when (this) {
                BOTH -> 0
                NONE -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                DRAG_UP -> ItemTouchHelper.DOWN
                DRAG_BOTTOM -> ItemTouchHelper.UP
            }
        }

    val typeInt: Int
        get() {
            return when (this) {
                BOTH -> ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                NONE -> 0
                DRAG_UP -> 4
                DRAG_BOTTOM -> 8
            }
        }

    companion object {
        /**
         * Codes other than 0, 4, 8 and BOTH's combined four-direction value, such as 3, fall back
         * to BOTH.
         */
        fun getType(int: Int): DragLock {
            return when (int) {
                0 -> NONE
                DRAG_UP.typeInt -> DRAG_UP
                DRAG_BOTTOM.typeInt -> DRAG_BOTTOM
                BOTH.typeInt -> BOTH
                else -> BOTH
            }
        }
    }
}
