package com.zenderio.toolkit.kotlin.UI.BaseClasses

/*
 * Interface for items in a list, implemented in a Linear / Constraint layout.
 * [T] is the generic type of the value
 */
interface ListItem<T: ItemViewType> {

    fun onItemSelected()
    fun onItemCleared()
    /**
     * Receives only non-null data from the list item setters.
     */
    fun onDataReady(data: T)

    var mData: T?
}
