/*
 * Applies drag and swipe gestures to the adapter's item list. A move shifts one item to a new
 * index, and a swipe removes one item and saves it with its old position. returnItem inserts the
 * saved item back at that position, and clearSaved forgets it. Only the latest removal is kept,
 * because each swipe that removes an item replaces the saved entry.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag

import com.zenderio.toolkit.kotlin.OnItemInteractListener
import com.zenderio.toolkit.kotlin.OnItemMovedListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter

import java.util.Collections

open class ToolkitSwipeMoveDelegate(val adapter: ToolkitDelegationAdapter) : OnItemInteractListener {

    protected var removedItem: RemovedItem? = null
    protected enum class RemovedType {
        REMOVED,
        CHANGED
    }
    protected data class RemovedItem(val removedType: RemovedType, val item: Pair<Int, ItemViewType>)

    var itemMovedListener: OnItemMovedListener? = null
    var onItemCleared: ((pair: Pair<Int, ItemViewType>) -> Unit)? = null

    /**
     * Returns false and leaves the list and listener untouched when either position is null.
     */
    override fun onItemMove(fromPosition: Int?, toPosition: Int?): Boolean {
        if (fromPosition != null && toPosition != null) {
            itemMovedListener?.onItemMove()
            // Adjacent swaps carry the item step by step while the others shift by one. For a move
            // from 1 to 3, the code swaps (1,2) and then (2,3), which leaves the old items 2 and 3
            // at indexes 1 and 2.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }
        return false
    }

    override fun onItemFinishMoving() {

    }

    override fun onItemSwipe(position: Int) {
        // Positions at or past the item count are ignored, so nothing is removed, saved or
        // reported.
        if (position >= adapter.itemCount)
            return
        val item = adapter.items?.removeAt(position)
        if (item != null) {
            removedItem = RemovedItem(RemovedType.REMOVED, Pair<Int, ItemViewType>(position, item as ItemViewType))
            adapter.notifyItemRemoved(position)
            onItemCleared?.invoke(removedItem?.item!!)
        }
    }

    open fun returnItem(){
        removedItem?.let { savedItem ->
            adapter.items?.add(
                savedItem.item.first,
                savedItem.item.second
            )
            adapter.notifyItemInserted(savedItem.item.first)
        }
    }

    open fun clearSaved(){
        removedItem = null
    }

}
