package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.zenderio.toolkit.kotlin.GlobalListItemListener

/*
 * List item built on a constraint layout.
 * Setting [mListener] registers this item as its own click listener, setting [mData] calls [onDataReady] for non-null data.
 */
abstract class ConstraintListItem<T: ItemViewType, U: BaseListItemHolder<T, U, V>, V: GlobalListItemListener<U>>(context: Context, attrs: AttributeSet? = null) : BaseConstraintHolder(context, attrs), BaseListItemHolder<T, U, V> {

    protected fun setConstraintView(layout: Int) {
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
