/*
 * Creates and binds the activity rows for ActivityAdapter, each shown as an ActivityListItem view.
 * The adapter calls onBindViewHolder for the data and then setListener to wire clicks, and both
 * act only on TurnsViewHolder instances.
 */
package com.galsatro.app.features.info.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.features.search.ActivityListItem
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class ActivityDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup) = TurnsViewHolder(parent)

    /**
     * Callers must pass an ActivityItem; any other item makes the cast throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? TurnsViewHolder)?.bind((item as ActivityItem).activity)
    }

    fun setListener(holder: RecyclerView.ViewHolder, listener: Listeners.OnActivityItemClickListener) {
        (holder as? TurnsViewHolder)?.bindListener(listener)
    }

    class TurnsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(ActivityListItem(parent.context)) {
        fun bind(item: Activity) = itemView.run {
            (itemView as ActivityListItem).apply {
                // The favorite indicator is always hidden in these rows.
                shouldShowFavoriteIndicator = false
                setData(item)
            } }

        fun bindListener(listener: Listeners.OnActivityItemClickListener) {
            itemView.apply {
                (itemView as ActivityListItem).listener = listener

                // A tap anywhere on the row reports the holder's current adapter position, with
                // true as the second argument.
                setOnClickListener {
                    listener.onActivityItemClick(adapterPosition, true) } } }
    }
}
