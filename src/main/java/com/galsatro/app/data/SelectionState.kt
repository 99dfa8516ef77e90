/*
 * Pairs each selection state with the drawable for its icon, and turns a plain boolean into a
 * state through the companion get operator.
 */
package com.galsatro.app.data

import androidx.annotation.DrawableRes
import com.galsatro.app.R

enum class SelectionState private constructor(@field:DrawableRes @param:DrawableRes val resourceId: Int) {
    SELECTED(R.drawable.ic_shared_state_selected),
    PARTIALLY_SELECTED(R.drawable.drawable_shared_state_partially_selected),
    NOT_SELECTED(R.drawable.ic_shared_state_unselected);

    companion object {

        /**
         * Only two outcomes are possible, so PARTIALLY_SELECTED is never returned here.
         */
        operator fun get(selected: Boolean): SelectionState {
            return if (selected) {
                SELECTED
            } else {
                NOT_SELECTED
            }
        }
    }
}
