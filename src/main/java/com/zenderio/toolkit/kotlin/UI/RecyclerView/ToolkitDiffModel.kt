/*
 * Base DiffUtil callback over an old and a new item list. Subclasses supply areItemsTheSame, while
 * two items have the same contents when they are equal by ==.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import androidx.recyclerview.widget.DiffUtil
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

abstract class ToolkitDiffModel<T: ItemViewType>(var newData:List<T>, var oldData:List<T>): DiffUtil.Callback() {
    override fun getOldListSize(): Int =oldData.size

    override fun getNewListSize(): Int = newData.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
         = oldData[oldItemPosition] == newData[newItemPosition]

}
