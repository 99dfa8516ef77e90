/*
 * Shortcut for a BaseListItemHolder whose self type and listener type follow from T alone.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import com.zenderio.toolkit.kotlin.GlobalListItemListener

interface SimpleBaseListItemHolder<T : ItemViewType>
    : BaseListItemHolder<T, SimpleBaseListItemHolder<T>, GlobalListItemListener<SimpleBaseListItemHolder<T>>>
