/*
 * Maps each swipe lock to the ItemTouchHelper swipe directions it still allows, and to an integer
 * code that getType turns back into a lock.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag

import androidx.recyclerview.widget.ItemTouchHelper

enum class SwipeLock {
    BOTH,
    NONE,
    SWIPE_LEFT,
    SWIPE_RIGHT;

    /**
     * Each value names the locked side: SWIPE_LEFT allows only right swipes, SWIPE_RIGHT only left
     * swipes, NONE allows both, and BOTH allows none.
     */
    val swipeFlags: Int
        get() {
            return when (this) {
                SWIPE_LEFT -> ItemTouchHelper.RIGHT
                SWIPE_RIGHT -> ItemTouchHelper.LEFT
                NONE -> ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
                BOTH -> 0
            }
        }

    val typeInt: Int
        get() {
            return when (this) {
                BOTH -> ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                NONE -> 0
                SWIPE_LEFT -> 1
                SWIPE_RIGHT -> 2
            }
        }

    companion object {
        /**
         * Codes 0, 1 and 2 and BOTH's combined four-direction value map back to their lock, and
         * any other code, such as 3, yields BOTH.
         */
        fun getType(int: Int): SwipeLock {
            return when (int) {
                0 -> NONE
                SWIPE_LEFT.typeInt -> SWIPE_LEFT
                SWIPE_RIGHT.typeInt -> SWIPE_RIGHT
                BOTH.typeInt -> BOTH
                else -> BOTH
            }
        }
    }
}
