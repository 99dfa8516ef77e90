/*
 * Base for RecyclerView holders, each showing one model of type T through bind.
 */
package com.galsatro.app.ui.adapters.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Four distinct view-type constants, numbered 0 to 3.
     */
    companion object {
        const val VIEW_TYPE_LOADING = 0
        const val VIEW_TYPE_FEED = 1
        const val VIEW_TYPE_RECOMMENDATION_ACTIVITY = 2
        const val VIEW_TYPE_RECOMMENDATION = 3
    }

    abstract fun bind(model: T)

}
