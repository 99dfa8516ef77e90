/*
 * DiffUtil callback that matches items by identifier and compares their contents with equals.
 */
package com.galsatro.app.features.base.adapter

import androidx.recyclerview.widget.DiffUtil

class BaseDiffCallback(private val oldData: List<Comparable>, private val newData: List<Comparable>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    /**
     * Null or blank new identifiers never match, so those items are diffed as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = newData[newItemPosition].identifier?.let { ni -> (!ni.isBlank() && ni.equals(oldData[oldItemPosition].identifier)) }
            ?: false

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = newData[newItemPosition].equals(oldData[oldItemPosition])
}
