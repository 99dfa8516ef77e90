package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.view.View
import com.zenderio.toolkit.kotlin.GlobalListItemListener
import unnamed.Logger

/*
 * The holder class for items in a list and should be extended from [ListItem] with the correct implementations in a Linear / Constraint layout.
 * This holder class provides a generic implementation for onClick which passes the clicked holder to its listener.
 * [V] The type of the [GlobalListItemListener]
 */
interface BaseListItemHolder<T: ItemViewType, U: BaseListItemHolder<T, U, V>, V: GlobalListItemListener<U>> : ListItem<T>, View.OnClickListener {

    /**
     * Default selection handlers only log; implementers override them to react.
     */
    override fun onItemSelected() { Logger.i("Inherit item selected for") }
    override fun onItemCleared() { Logger.i("Inherit item cleared for") }

    override fun onClick(v: View?) {
        // The unchecked cast assumes every implementer is itself the U it declares.
        mListener?.onListItemClick(this as U)
    }

    /**
     * Implementers set this; the linear and constraint items register themselves as click listener
     * whenever it is assigned.
     */
    var mListener: V?

    var mPosition: Int
}
