package com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ListItem
import com.zenderio.toolkit.kotlin.Utils.extensions.swipeDragItem

import kotlin.math.abs

/**
 * Tool for swiping and drag-and-drop enabling in the [RecyclerView] based on the [ItemTouchHelper]
 *
 * Can be roughly described as an implementation of the [ItemTouchHelper.Callback] auxiliary
 * class for interaction with the ItemTouchHelper.
 *
 * The main idea is in binding the UI part of the user touch to the actual data
 * modification with use of [ToolkitSwipeMoveDelegate].
 *
 * Cares about how view moving on user's touch and calls for the data change through the
 * [ToolkitSwipeMoveDelegate] methods: [ToolkitSwipeMoveDelegate.onItemMove] and
 * [ToolkitSwipeMoveDelegate.onItemSwipe], considering all results of the SwipeMove item's lock
 * methods and handling all of it.
 *
 * @param swipeMoveDelegate the [ToolkitSwipeMoveDelegate] that applies the data changes
 */
open class ToolkitSwipeMoveItemTouchCallback(val swipeMoveDelegate: ToolkitSwipeMoveDelegate) :
    ItemTouchHelper.Callback() {

    /**
     * Positions of the latest onMove of a gesture, reset in clearView. A non-null pair
     * marks a drag that reached onMove.
     */
    private var from : Int? = null
    private var to : Int? = null

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A holder without a swipe-drag item gets BOTH locks, which means no drag and no swipe
        // flags.
        val transformedDragFlags = (viewHolder.swipeDragItem())?.dragFlags()?.dragFlags?:DragLock.BOTH.dragFlags
        val transformedSwipeFlags = (viewHolder.swipeDragItem())?.swipeFlags()?.swipeFlags?:SwipeLock.BOTH.swipeFlags

        return makeMovementFlags(transformedDragFlags, transformedSwipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false keeps the item in place when dragging is disabled for this holder.
        if (viewHolder.swipeDragItem()?.isDragEnabled() != true) return false
        // Each onMove records the pair of this step, as the dragged item passes one row after
        // another.
        from = viewHolder.adapterPosition
        to = target.adapterPosition
        swipeMoveDelegate.onItemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // If swiping is disabled, no data change is made even though the gesture finished.
        if (viewHolder.swipeDragItem()?.isSwipeEnabled() == true)
            swipeMoveDelegate.onItemSwipe(viewHolder.adapterPosition)
    }

    /**
     * While swiping, fades the item by the swipe distance and moves either the whole item
     * or its swipe view; other states are drawn by the default implementation.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // In the swipe state the item's own drawing replaces the default. Alpha drops linearly
        // with distance: at half the view width it is 0.5.
        if (ItemTouchHelper.ACTION_STATE_SWIPE == actionState) {
            if (viewHolder.swipeDragItem()?.isSwipeEnabled() != true) {
                val alpha = 1 - abs(dX) / viewHolder.itemView.width
                viewHolder.itemView.alpha = alpha
                viewHolder.itemView.translationX = dX
            } else {
                // Only the swipe view moves, so the rest of the item stays in place. A null swipe
                // view draws nothing.
                viewHolder.swipeDragItem()?.swipeView()?.let {  swipeView ->
                    val alpha = 1 - abs(dX) / swipeView.width
                    // Fading applies unless animateBackgroundOnSwipe returns false; a null result
                    // still fades.
                    if (viewHolder.swipeDragItem()?.animateBackgroundOnSwipe() != false) {
                        viewHolder.itemView.alpha = alpha
                    }
                    swipeView.translationX = dX
                }
            }
        } else {
            // Drag and idle states keep ItemTouchHelper's default translation.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //Changed the view mode to "lifted"
            (viewHolder?.itemView as? ListItem<*>)?.onItemSelected()
        }
        // Called after the lift hook so the default selection handling still runs.
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets everything onChildDraw changed, because the holder is recycled with these values
        // otherwise.
        super.clearView(recyclerView, viewHolder)
        //returning view's appearance into its original state
        viewHolder.itemView.alpha = 1f
        (viewHolder.itemView as? ListItem<*>)?.onItemCleared()
        val translationView = viewHolder.swipeDragItem()?.swipeView()
        translationView?.translationX = 0f
        // Finish is reported only for gestures that reached onMove, not for swipes or taps.
        if (from != null && to != null) {
            swipeMoveDelegate.onItemFinishMoving()
        }
        from = null
        to = null
    }

}
