package com.zenderio.toolkit.kotlin.UI.RecyclerView

import com.zenderio.toolkit.kotlin.GlobalListItemListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

/**
 * A delegate to use with a ListAdapter
 * @param layoutID custom layout
 */
class ToolkitRvLoadingProgressDelegate(var layoutID : Int = 0)
  : AbstractAdapterDelegate<ItemViewType, ToolkitRvLoadingView, GlobalListItemListener<ToolkitRvLoadingView>>(
    { getView(it, layoutID) },
    { it is ToolkitLoadingModel }
)
