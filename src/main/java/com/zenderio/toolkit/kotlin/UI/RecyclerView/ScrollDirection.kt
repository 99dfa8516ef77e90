/*
 * A scroll direction with a check for each value.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

enum class ScrollDirection {
    UP, DOWN;

    fun isUP() = this == UP
    fun isDOWN() = this == DOWN
}
