/*
 * Linear-layout list item for the simple holder family: assigning mData passes any non-null value
 * to onDataReady, and assigning mListener makes this item its own click handler; setLinearView
 * applies a layout as a RecyclerView row.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.zenderio.toolkit.kotlin.GlobalListItemListener

abstract class SimpleLinearListItem<T : ItemViewType> : BaseLinearHolder, SimpleBaseListItemHolder<T> {
    override var mPosition = 0
    override var mData: T? = null
        set(value) {
            field = value
            // Storing the field before the callback lets onDataReady read mData.
            value?.let { onDataReady(value) }
        }
    override var mListener: GlobalListItemListener<SimpleBaseListItemHolder<T>>? = null
        set(value) {
            field = value
            setOnClickListener(this)
        }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)

    protected fun setLinearView(layout: Int) {
        setView(layout)
        // The row spans the parent's full width, with its height set by content.
        val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // These params are assigned after setView, so they replace whatever the root had before.
        getRootView().layoutParams = params
    }
}
