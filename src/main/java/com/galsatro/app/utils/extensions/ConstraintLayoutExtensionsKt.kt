/*
 * Pins a view in a ConstraintSet to its parent's start or end. Its other side is bound to another
 * view, or to the parent when endViewRefId is 0, the parent's id.
 */
package com.galsatro.app.utils.extensions

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.alignToParent(viewRef: Int, gravity: Int, endViewRefId: Int = 0) {
    val rightSide = if (gravity == Gravity.END) ConstraintSet.END else ConstraintSet.START
    connect(viewRef, rightSide, ConstraintSet.PARENT_ID, rightSide)
    if (gravity == Gravity.START) {
        connect(
            viewRef,
            ConstraintSet.END,
            endViewRefId,
            if (endViewRefId == 0) ConstraintSet.END else ConstraintSet.START
        )
    } else {
        connect(
            viewRef,
            ConstraintSet.START,
            endViewRefId,
            if (endViewRefId == 0) ConstraintSet.START else ConstraintSet.END
        )
    }
}
