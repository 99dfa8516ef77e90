package com.zenderio.toolkit.kotlin.Utils.extensions

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter

/**
 * Use this function to notify changes in an item of the list.
 */
inline fun <reified T : ItemViewType> ToolkitDelegationAdapter.notifyItemChanged(func: T.() -> Unit) {
    val list = items ?: return
    // Only the first item of type T is updated and notified; others of that type are untouched.
    val index = list.indexOfFirst { it is T }
    if (index > -1) {
        // The safe cast cannot fail after the type check, but returns quietly if it does.
        val item = list[index] as? T ?: return
        item.func()
        notifyItemChanged(index)
    }
}

/**
 * Use this function to notify changes in all items of the same type.
 */
inline fun <reified T : ItemViewType> ToolkitDelegationAdapter.notifyAllItemChanged(func: T.() -> Unit) {
    val list = items ?: return
    // Every matching item is mutated and notified separately, one change event per index.
    list.forEachIndexed { index, any ->
        if (any is T) {
            any.func()
            notifyItemChanged(index)
        }
    }
}
