package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.GlobalListItemListener

/*
 * The holder class for any kind of items (regardless of content)
 * The wrapped item holder [U] gets the listener [V] and the adapter position when this holder is created,
 * use [mItemHolder] to access the custom view item and update it accordingly.
 */
open class BaseItemViewHolder<T: ItemViewType, U: BaseListItemHolder<T, U, V>, V: GlobalListItemListener<U>>(val mItemHolder: U, val mListener: V?): RecyclerView.ViewHolder(mItemHolder as View){

    /**
     * adapterPosition is taken during construction, before the holder is bound, so mPosition
     * starts as whatever the view holder reports unbound rather than a real row.
     */
    init {
        mItemHolder.mPosition = adapterPosition
        mItemHolder.mListener = mListener
    }
}
