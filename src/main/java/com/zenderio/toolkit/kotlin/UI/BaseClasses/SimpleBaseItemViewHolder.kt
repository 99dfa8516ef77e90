/*
 * Binds BaseItemViewHolder to SimpleBaseListItemHolder and its matching listener type, so only the
 * item type T varies; the listener defaults to null.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import com.zenderio.toolkit.kotlin.GlobalListItemListener

open class SimpleBaseItemViewHolder<T : ItemViewType>(mItemHolder: SimpleBaseListItemHolder<T>, mListener: GlobalListItemListener<SimpleBaseListItemHolder<T>>? = null)
    : BaseItemViewHolder<T, SimpleBaseListItemHolder<T>, GlobalListItemListener<SimpleBaseListItemHolder<T>>>(mItemHolder, mListener)
