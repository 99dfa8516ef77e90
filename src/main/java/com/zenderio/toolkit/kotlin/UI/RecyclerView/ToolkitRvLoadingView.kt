/*
 * A list row shown while more data loads. The secondary constructor applies a custom layout
 * through setView, clicks are swallowed by an empty listener, and bound data is ignored because
 * onDataReady does nothing.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.content.Context
import android.util.AttributeSet

import com.zenderio.toolkit.kotlin.GlobalListItemListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.UI.BaseClasses.RelativeListItem

class ToolkitRvLoadingView constructor(context : Context,
 attributeSet: AttributeSet? = null) : RelativeListItem<ItemViewType, ToolkitRvLoadingView, GlobalListItemListener<ToolkitRvLoadingView>>(context, attributeSet) {

    constructor(context: Context, layout: Int) : this(context, null) {
        //Set custom layout
        setView(layout)
    }

    /**
     * An empty listener makes the view clickable, so it consumes taps without acting on them.
     */
    init {
        //Disable clicks
        setOnClickListener { }
    }

    override fun onDataReady(data: ItemViewType) {
    }

}
