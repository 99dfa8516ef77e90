/*
 * Replaces the group's layout params: parent-wide, content-high, no margins kept.
 */
package com.galsatro.app.utils.extensions

import android.view.ViewGroup

fun ViewGroup.matchParent() {
    layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
