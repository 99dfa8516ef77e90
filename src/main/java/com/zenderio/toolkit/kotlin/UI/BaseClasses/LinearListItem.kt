package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.zenderio.toolkit.kotlin.GlobalListItemListener

/*
 * List item built on a linear layout.
 * Setting [mListener] registers this item as its own click listener, setting [mData] calls [onDataReady] for non-null data.
 */
abstract class LinearListItem<T: ItemViewType, U: BaseListItemHolder<T, U, V>, V: GlobalListItemListener<U>>(context: Context?, attrs: AttributeSet? = null) : BaseLinearHolder(context, attrs), BaseListItemHolder<T, U, V> {

    protected fun setLinearView(layout: Int) {
        setView(layout)
        // RecyclerView layout params are set so the item fills the row width and wraps its height;
        // setView must run first.
        rootView.layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override var mData: T? = null
        set(value) {
            field = value
            // onDataReady is called on every non-null assignment, including setting the same value
            // again; null only clears the field.
            value?.let { onDataReady(it) }
        }
    override var mListener: V? = null
        set(value) {
            field = value
            // Any assignment, even null, registers this item as its own click listener.
            setOnClickListener(this)
        }
    override var mPosition: Int = 0
}
