/*
 * Relative-layout list item for the simple holder family; non-null data triggers onDataReady, and
 * any listener assignment wires clicks to this item; it has no helper that sets RecyclerView row
 * params.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Context
import android.util.AttributeSet

import com.zenderio.toolkit.kotlin.GlobalListItemListener

abstract class SimpleRelativeListItem<T : ItemViewType> : BaseRelativeHolder, SimpleBaseListItemHolder<T> {
    override var mPosition = 0
    override var mData: T? = null
        set(value) {
            field = value
            value?.let { onDataReady(value) }
        }
    override var mListener: GlobalListItemListener<SimpleBaseListItemHolder<T>>? = null
        set(value) {
            field = value
            // This runs even when the new listener is null.
            setOnClickListener(this)
        }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)
}
