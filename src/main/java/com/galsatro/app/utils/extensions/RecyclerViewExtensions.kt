/*
 * Extension helpers that let callers work on a RecyclerView's adapter without knowing its concrete
 * type. Most functions safe-cast the adapter to BaseDelegateAdapter or LoadingAdapter and forward
 * the call, silently doing nothing, or returning null or an empty result, when the view, adapter
 * or cast is missing. onPause reaches the attached view holders rather than the adapter.
 * onMinItemCount defers a callback until the adapter holds enough items.
 */
package com.galsatro.app.utils.extensions

import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.features.base.adapter.BaseDelegateAdapter
import com.galsatro.app.features.base.adapter.ComparableViewType
import com.galsatro.app.features.base.adapter.Pausable
import com.galsatro.app.utils.adapter.ViewType

/**
 * Treats any non-positive itemCount as empty.
 */
fun RecyclerView.Adapter<*>.isEmpty() = itemCount <= 0

fun RecyclerView.Adapter<*>.isNotEmpty() = !isEmpty()

fun RecyclerView.Adapter<*>?.showLoading() {
    (this as? LoadingAdapter)?.showLoading()
}

fun RecyclerView.Adapter<*>?.hideLoading() {
    (this as? LoadingAdapter)?.hideLoading()
}

/**
 * A null view or missing adapter yields null, and adapters that are not a LoadingAdapter are
 * ignored.
 */
fun RecyclerView?.showLoading() = this?.adapter?.showLoading()

fun RecyclerView?.hideLoading() = this?.adapter?.hideLoading()

@Suppress("unused")
fun RecyclerView?.getItem(position: Int): ViewType? =
    ((this?.adapter as? BaseDelegateAdapter)?.getItem(position))

fun RecyclerView?.updateItems(items: List<ComparableViewType>, keepExisting: Boolean = false) {
    (this?.adapter as? BaseDelegateAdapter)?.updateItems(items, keepExisting)
}

fun RecyclerView?.getItem(identifier: String) =
    ((this?.adapter as? BaseDelegateAdapter)?.getItem(identifier))

@Suppress("unused")
fun RecyclerView?.getItems(vararg viewType: Int): List<ComparableViewType> {
    //If non-base-delegate adapter, returns empty list
    if (this?.adapter !is BaseDelegateAdapter) return listOf()
    val results = mutableListOf<ComparableViewType>()
    viewType.forEach {
        results.addAll((this?.adapter as? BaseDelegateAdapter)?.getItems(it).orEmpty())
    }
    return results
}

fun RecyclerView?.clear() {
    (this?.adapter as? BaseDelegateAdapter)?.clear()
}

fun RecyclerView?.updateItem(item: ComparableViewType) {
    (this?.adapter as? BaseDelegateAdapter)?.updateItem(item)
}

fun RecyclerView?.updateItem(position: Int, item: ComparableViewType) {
    (this?.adapter as? BaseDelegateAdapter)?.updateItem(position, item)
}

fun RecyclerView?.removeItem(identifier: String) {
    (this?.adapter as? BaseDelegateAdapter)?.removeItem(identifier)
}

/**
 * Only children currently attached to the RecyclerView are visited, so holders for items off
 * screen or recycled are not paused.
 */
fun RecyclerView?.onPause() {
    this?.apply {
        repeat(childCount) { indexChild ->
            (getChildViewHolder(getChildAt(indexChild)) as? Pausable)?.onPause()
        }
    }
}

/**
 * Gives 0 when the view or its adapter is null.
 */
fun RecyclerView?.count(): Int {
    return this?.adapter?.itemCount ?: 0
}

fun RecyclerView?.scrollToLast(){
    // Guards against scrolling to position -1 on an empty list.
    if(count()<=0) return
    this?.scrollToPosition(count() -1)
}

/**
 * If the adapter already has minItemCount items, the callback runs at once and no observer is
 * registered. Otherwise an observer rechecks after full changes, inserts and removals; moves and
 * range changes are not handled. Example: minItemCount 3 with 1 item, then 2 inserted, gives count
 * 3, so the callback fires. If the count never gets there, the observer stays registered.
 */
fun RecyclerView.Adapter<*>.onMinItemCount(minItemCount: Int, callback: () -> Unit) {
    if (itemCount >= minItemCount) {
        callback()
        return
    }
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkItemCount()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkItemCount()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkItemCount()
        }

        private fun checkItemCount() {
            // The labelled receiver reads the adapter's count, not the observer's.
            if (this@onMinItemCount.itemCount >= minItemCount) {
                callback()
                // Unregistering right after the callback keeps it from running more than once.
                this@onMinItemCount.unregisterAdapterDataObserver(this)
            }
        }
    }
    registerAdapterDataObserver(observer)
}
