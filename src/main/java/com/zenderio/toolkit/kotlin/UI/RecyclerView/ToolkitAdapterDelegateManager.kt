/*
 * Maps integer view types to delegates in a SparseArray and routes RecyclerView adapter callbacks
 * to them. The adapter first calls getItemViewType, which returns the key of the first delegate in
 * ascending key order whose predicate accepts the item, or the reserved fallback type.
 * RecyclerView passes that type back to onCreateViewHolder and, through each holder's item view
 * type, to the bind, recycle, attach and detach calls. A type with no registered delegate resolves
 * to fallbackDelegate, and the call throws NullPointerException when that is also null.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

open class ToolkitAdapterDelegateManager<T: ItemViewType> {
    /**
     * Used for any view type that has no registered delegate, including
     * FALLBACK_DELEGATE_VIEW_TYPE.
     */
    var fallbackDelegate: AbstractAdapterDelegate<out T, *, *>? = null
    protected var listOfDelegates = SparseArray<AbstractAdapterDelegate<out T, *, *>>()

    /**
     * Reserved key, which addDelegate rejects, so fallback rows can never collide with a
     * registered type.
     */
    internal val FALLBACK_DELEGATE_VIEW_TYPE = Integer.MAX_VALUE - 1
    /**
     * A shared empty list, passed whenever a bind has no payloads.
     */
    internal val PAYLOADS_EMPTY_LIST = arrayListOf<Any>()

    constructor()
    constructor(vararg delegates: AbstractAdapterDelegate<T, *, *>) {
        for (delegate in delegates) addDelegate(delegate)
    }

    constructor(delegates: List<AbstractAdapterDelegate<out T, *, *>>?) {
        delegates?.forEach { addDelegate(it) }
    }

    /**
     * View types are chosen by scanning upward from the current delegate count to the first free
     * key. With keys 0, 1 and 5 the count is 3, so the delegate gets 3. With keys 1 and 2 the
     * count is 2, which is taken, so it gets 3.
     */
    fun addDelegate(delegate: AbstractAdapterDelegate<out T, *, *>, hasAnimation: Boolean = false): ToolkitAdapterDelegateManager<T> {
        // First free view type, starting from the current number of delegates
        var viewType = listOfDelegates.size()

        while (listOfDelegates.get(viewType) != null) {
            viewType++
            if (viewType == FALLBACK_DELEGATE_VIEW_TYPE)
                throw IllegalArgumentException("Integer.MAX_VALUE. It seems that there are no more free and unused view type integers left to add another AdapterDelegate.")
        }

        // This overwrites the flag even if the delegate already has an animation resource, so
        // adding with the default turns its animation off until setAnimation is called on the
        // manager.
        delegate.hasAnimation = hasAnimation
        return addDelegate(viewType, true, delegate)
    }

    fun addDelegate(vararg delegates: AbstractAdapterDelegate<out T, *, *>) =
        delegates.forEach { addDelegate(it) }

    /**
     * An explicit view type silently replaces any delegate already registered for it.
     */
    fun addDelegate(viewType: Int, delegate: AbstractAdapterDelegate<out T, *, *>): ToolkitAdapterDelegateManager<T> {
        return addDelegate(viewType, true, delegate)
    }

    open fun addDelegate(viewType: Int, allowReplacingDelegate: Boolean, delegate: AbstractAdapterDelegate<out T, *, *>): ToolkitAdapterDelegateManager<T> {
        if (viewType == FALLBACK_DELEGATE_VIEW_TYPE) {
            throw IllegalArgumentException("The view type = $FALLBACK_DELEGATE_VIEW_TYPE\n is reserved for fallback adapter delegate (see setFallbackDelegate() ). Please use another view type.")
        }
        // A duplicate view type is an error only when replacement is disallowed.
        if (!allowReplacingDelegate && listOfDelegates.get(viewType) != null) {
            throw IllegalArgumentException("An AdapterDelegate is already registered for the viewType = $viewType"
                    + "\n. Already registered AdapterDelegate is ${listOfDelegates.get(viewType)}")
        }
        listOfDelegates.put(viewType, delegate)
        return this
    }

    open fun getDelegateForViewType(viewType: Int): AbstractAdapterDelegate<out T, *, *>? {
        return listOfDelegates.get(viewType) ?: fallbackDelegate ?: null
    }

    open fun removeDelegate(delegate: AbstractAdapterDelegate<out T, *, *>): ToolkitAdapterDelegateManager<T> {
        // Only the first matching entry, the one with the lowest key, is removed, so a delegate
        // registered under two types stays registered under the other.
        val indexToRemove = listOfDelegates.indexOfValue(delegate)
        if (indexToRemove >= 0) listOfDelegates.removeAt(indexToRemove)
        return this
    }

    open fun removeDelegate(viewType: Int): ToolkitAdapterDelegateManager<T> {
        // Removing a view type that is not registered does nothing.
        listOfDelegates.remove(viewType)
        return this
    }

    fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        // If no delegate is registered for this view type and there is no fallback, the callback
        // throws instead of being skipped.
        getDelegateForViewType(viewHolder.getItemViewType())?.onViewRecycled(viewHolder)
                ?: throw NullPointerException("No delegate found for $viewHolder" + " for item at position = "
                        + viewHolder.getAdapterPosition() + " for viewType = " + viewHolder.getItemViewType())
    }

    fun onFailedToRecycleView(viewHolder: RecyclerView.ViewHolder): Boolean =
        getDelegateForViewType(viewHolder.getItemViewType())?.onFailedToRecycleView(viewHolder)
                ?: throw NullPointerException("No delegate found for $viewHolder" + " for item at position = "
                        + viewHolder.getAdapterPosition() + " for viewType = " + viewHolder.getItemViewType())


    fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        getDelegateForViewType(viewHolder.getItemViewType())?.onViewAttachedToWindow(viewHolder)
                ?: throw NullPointerException("No delegate found for $viewHolder" + " for item at position = "
                        + viewHolder.getAdapterPosition() + " for viewType = " + viewHolder.getItemViewType())
    }

    /**
     * The first match in ascending key order wins, so overlapping predicates resolve to the lowest
     * view type. A null list skips all delegates. The position must be inside the list.
     */
    open fun getItemViewType(items: MutableList<in T>?, position: Int): Int {
        val delegatesCount: Int = listOfDelegates.size()
        for (i in 0 until delegatesCount) {
            val delegate = listOfDelegates.valueAt(i)
            if (items != null && delegate.isForViewType(items[position])) {
                return listOfDelegates.keyAt(i)
            }
        }

        if (fallbackDelegate != null) {
            return FALLBACK_DELEGATE_VIEW_TYPE
        }

        throw NullPointerException("No AdapterDelegate added that matches position=$position in data source")
    }

    /**
     * Returns -1 for an unregistered delegate, and the lowest key if the delegate is registered
     * more than once.
     */
    fun getViewType(delegate: AbstractAdapterDelegate<out T, *, *>): Int {
        val indexToRemove = listOfDelegates.indexOfValue(delegate)
        return if (indexToRemove == -1) -1 else listOfDelegates.keyAt(indexToRemove)
    }

    fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        getDelegateForViewType(viewHolder.getItemViewType())?.onViewDetachedFromWindow(viewHolder)
                ?: throw NullPointerException("No delegate found for $viewHolder" + " for item at position = "
                        + viewHolder.getAdapterPosition() + " for viewType = " + viewHolder.getItemViewType())
    }

    open fun setAnimation(animationRes: Int) {
        // This covers only delegates registered now. Delegates added later and fallbackDelegate
        // keep their own animation settings.
        val countDelegates = listOfDelegates.size() - 1
        for (i in 0..countDelegates) {
            listOfDelegates.valueAt(i).animationResourceId = animationRes
            listOfDelegates.valueAt(i).hasAnimation = true
        }
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The return inside run leaves the method with the new holder, so the throw runs only when
        // no delegate, not even the fallback, exists.
        getDelegateForViewType(viewType)?.run { return this.onCreateViewHolder(parent) }
                ?: throw NullPointerException("No AdapterDelegate added for ViewType $viewType")
    }

    open fun onBindViewHolder(items: MutableList<in T>?, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>?) {
        // Null payloads become the shared empty list, so delegates never receive null.
        getDelegateForViewType(viewHolder.getItemViewType())?.onBindViewHolder(items, position, viewHolder, payloads ?: PAYLOADS_EMPTY_LIST)
                ?: throw NullPointerException("No delegate found for item at position = $position for viewType = ${viewHolder.getItemViewType()}")
    }

    fun onBindViewHolder(items: MutableList<in T>, position: Int, viewHolder: RecyclerView.ViewHolder) {
        onBindViewHolder(items, position, viewHolder, PAYLOADS_EMPTY_LIST)
    }
}
