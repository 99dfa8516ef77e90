/*
 * Handles one kind of list row: a factory builds the row view from a Context, a predicate decides
 * whether a data item belongs here, and an optional listener goes to every holder. A manager asks
 * isForViewType to choose a delegate, then calls onCreateViewHolder and onBindViewHolder. Binding
 * first runs the optional entry animation and then hands the item at that position to the row view
 * when it is a ListItem. The animation position is shared by every row this delegate binds.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.GlobalListItemListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseItemViewHolder
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseListItemHolder
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ListItem
import com.zenderio.toolkit.kotlin.Utils.extensions.loadAnimation
import com.zenderio.toolkit.kotlin.Utils.extensions.valid

open class AbstractAdapterDelegate<T: ItemViewType, U: BaseListItemHolder<T, U, V>, V: GlobalListItemListener<U>>(
    val view: (Context) -> U,
    val itemType: (Any?) -> Boolean,
    val mListener: V? = null
) {
    var hasAnimation = false
    protected var previousPositionToAnimate: Int = 0

    /**
     * Negative values are ignored, so -1 stays the "no animation" marker, and setting a real
     * resource also turns hasAnimation on.
     */
    var animationResourceId = -1
        set(value) {
            if (value > -1) {
                field = value
                hasAnimation = true
            }
        }

    open fun isForViewType(items: Any?): Boolean = itemType(items)

    open fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BaseItemViewHolder(view(parent.context), mListener)

    open fun onBindViewHolder(items: MutableList<in T>?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>?) {
        if (hasAnimation) setAnimation(holder.itemView, position)
        if (items.valid()) {
            // The item is cast unchecked to T, so a list whose items do not match this delegate's
            // row type fails only when the row reads its data.
            val m = items?.get(position)
            when (holder.itemView) {
                is ListItem<*> -> (holder.itemView as ListItem<T>).mData = m as T
                else -> Unit
            }
        }
    }

    protected open fun setAnimation(viewToAnimate: View, position: Int) {
        // Rows animate only when bound beyond the furthest position animated so far, so scrolling
        // back does not replay the animation. For example, after row 5 animates, binding row 3
        // does nothing and binding row 6 animates and records 6. Row 0 never animates because 0 is
        // not greater than the initial 0.
        if (position > previousPositionToAnimate) {
            // hasAnimation can be true while no resource is set, because the manager sets the flag
            // directly, so the id is checked here.
            if (animationResourceId != -1) {
                val animation = viewToAnimate.context.loadAnimation(animationResourceId)
                viewToAnimate.startAnimation(animation)
                previousPositionToAnimate = position
            }
        }
    }

    open fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) = Unit
    open fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) = false
    fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) = Unit
    /**
     * Detaching a row stops any running entry animation on it.
     */
    open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = holder.itemView.clearAnimation()
}
