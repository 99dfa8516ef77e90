/*
 * Relative-layout list item that keeps its position, data and listener; setting data fires
 * onDataReady, and setting a listener makes this item handle its own clicks.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Context
import android.util.AttributeSet

import com.zenderio.toolkit.kotlin.GlobalListItemListener

abstract class RelativeListItem<T : ItemViewType, U : BaseListItemHolder<T, U, V>, V : GlobalListItemListener<U>>
    (context: Context, attributeSet: AttributeSet? = null)
    : BaseRelativeHolder(context, attributeSet), BaseListItemHolder<T, U, V> {
    override var mPosition = 0
    override var mData: T? = null
        set(value) {
            field = value
            // The field is stored first so onDataReady can read mData; a null value skips the
            // callback.
            value?.let { onDataReady(value) }
        }
    override var mListener: V? = null
        set(value) {
            field = value
            setOnClickListener(this)
        }
}
