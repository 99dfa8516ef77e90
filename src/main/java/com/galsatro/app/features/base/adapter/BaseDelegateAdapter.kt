/*
 * RecyclerView adapter that hands each item to a delegate registered for its view type, held in a
 * SparseArray keyed by that type. Items live in one list. List-wide changes go through
 * synchronizeItems, which snapshots the list, lets the caller mutate it, then diffs the old list
 * against the new one with BaseDiffCallback and dispatches the resulting notifications. When
 * useLoading is set, a loading-row delegate is registered, and showLoading and hideLoading add or
 * remove that row; updateItems removes it before applying new data.
 */
package com.galsatro.app.features.base.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.LoadingAdapter

abstract class BaseDelegateAdapter(initialItems: ArrayList<ComparableViewType>? = null, private val useLoading: Boolean = false, useDarkLoading: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LoadingAdapter {

    private val delegates = SparseArray<ViewTypeDelegateAdapter>()
    internal val items: ArrayList<ComparableViewType> = arrayListOf()

    /**
     * Initial items are added without notifications because no observer can be attached while the
     * adapter is still being constructed.
     */
    init {
        if (useLoading) {
            delegates.put(AdapterConstants.LOADING, LoadingDelegateAdapter(useDarkLoading))
        }

        initialItems?.let { items ->
            if (items.isNotEmpty()) {
                this.items.addAll(items)
            }
        }
    }

    /**
     * Registers or replaces the delegate for viewType and returns this, so subclass setup can
     * chain several registrations.
     */
    protected fun addDelegate(viewType: Int, delegate: ViewTypeDelegateAdapter): BaseDelegateAdapter {
        delegates.put(viewType, delegate)
        return this
    }


    /**
     * Replaces the list unless keepExisting is true, in which case the new items are appended.
     * Example: with [A, B], updateItems([C]) leaves [C], and the diff from [A, B] to [C] drives
     * the notifications; with keepExisting the list becomes [A, B, C].
     */
    open fun updateItems(items: List<ComparableViewType>, keepExisting: Boolean = false) {
        removeLoading()
        synchronizeItems {
            if (!keepExisting) {
                this.items.clear()
            }
            this.items.addAll(items)
            it()
        }
    }


    /**
     * Swaps in the item for the first entry with the same identifier and notifies only that
     * position. The return exits updateItem itself, so later duplicates are left untouched, and
     * nothing happens when no entry matches.
     */
    fun updateItem(item: ComparableViewType) {
        var position = 0
        items.forEach { i ->
            if (i.identifier == item.identifier) {
                items[position] = item
                notifyItemChanged(position)
                return
            }
            position++
        }
    }

    fun updateItem(position: Int, item: ComparableViewType) {
        if (position >= 0 && position < itemCount) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    fun getItem(position: Int): ViewType? {
        if (position >= 0 && position < itemCount) {
            return items[position]
        }
        return null
    }

    fun getItem(identifier: String): ComparableViewType? {
        items.forEach { i ->
            if (i.identifier.equals(identifier)) {
                return i
            }
        }
        return null
    }

    /**
     * Reads the count before clearing so that the removed range matches what the RecyclerView last
     * saw.
     */
    fun clear() {
        val size = itemCount
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * The callback handed to method must be invoked after items is mutated; if it is skipped, the
     * snapshot is never diffed and the RecyclerView is never notified.
     */
    private fun synchronizeItems(method: (callback: () -> Unit) -> Unit) {
        val oldList = ArrayList(items)
        method {
            calculateAndDispatchUpdates(oldList, items)
        }
    }

    private fun calculateAndDispatchUpdates(oldData: List<ComparableViewType>, newData: List<ComparableViewType>) {
        val diffCallback = BaseDiffCallback(oldData, newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }


    /**
     * Drops every item of the given view type in a single diffed update.
     */
    private fun removeItems(viewType: Int) {
        synchronizeItems {
            val iIt = items.iterator()
            while (iIt.hasNext()) {
                val i = iIt.next()
                if (i.viewType == viewType) iIt.remove()
            }

            it()
        }
    }

    fun getItems(viewType: Int): List<ComparableViewType> {
        val delItems = mutableListOf<ComparableViewType>()
        items.forEach { i ->
            if (i.viewType == viewType) {
                delItems.add(i)
            }
        }
        return delItems
    }

    fun removeItem(identifier: String) {
        synchronizeItems {
            val iIt = items.iterator()
            while (iIt.hasNext()) {
                val i = iIt.next()
                if (i.identifier.equals(identifier)) iIt.remove()
            }
            it()
        }
    }

    override fun getItemCount(): Int = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegates.get(viewType).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= 0 && position < itemCount) {
            delegates.get(getItemViewType(position)).onBindViewHolder(holder, items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position >= 0 && position < itemCount) {
            return items[position].viewType
        }
        // Positions out of range fall back to the superclass default type.
        return super.getItemViewType(position)
    }

    override fun showLoading() {
        addLoading()
    }

    override fun hideLoading() {
        removeLoading()
    }

    /**
     * Removes any existing loading row first so that at most one is present, then appends a fresh
     * row at the end.
     */
    private fun addLoading() {
        if (shouldUseLoading()) {
            removeLoading()
            synchronizeItems {
                items.add(LoadingDelegateAdapter.item())
                it()
            }
        }
    }

    private fun removeLoading() {
        if (shouldUseLoading()) {
            removeItems(AdapterConstants.LOADING)
        }
    }

    private fun shouldUseLoading() = useLoading

}
