package com.zenderio.toolkit.kotlin.UI.RecyclerView

/**
 * Callback to properly load more data when scroll gets to the end
 */
interface onMoreData{
    /**
     * Called when the list nears an edge in the given direction.
     */
    fun loadData(direction: ScrollDirection = ScrollDirection.DOWN)
}
