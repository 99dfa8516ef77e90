/*
 * Builds a shared delegate that makes FallbackDelegateItem rows, accepts any ItemViewType item and
 * has no listener.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import com.zenderio.toolkit.kotlin.GlobalListItemListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

internal val fallbackDelegateAdapter: AbstractAdapterDelegate<ItemViewType, FallbackDelegateItem, GlobalListItemListener<FallbackDelegateItem>> =
    AbstractAdapterDelegate(
        { FallbackDelegateItem(it) },
        { it is ItemViewType })
