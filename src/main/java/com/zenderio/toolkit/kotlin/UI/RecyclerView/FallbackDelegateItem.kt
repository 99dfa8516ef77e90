/*
 * Provides an empty linear row for items that no specific delegate handles.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.content.Context
import android.util.AttributeSet
import com.zenderio.toolkit.kotlin.GlobalListItemListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.UI.BaseClasses.LinearListItem

internal class FallbackDelegateItem(context: Context?, attributeSet: AttributeSet? = null) :
    LinearListItem<ItemViewType, FallbackDelegateItem, GlobalListItemListener<FallbackDelegateItem>>(
        context, attributeSet) {
    /**
     * The data is ignored, so the row shows only what LinearListItem itself provides.
     */
    override fun onDataReady(data: ItemViewType) = Unit
}
