/*
 * Creates and binds rows for Activity items inside a delegating RecyclerView adapter. Each row is
 * an ActivityListItem built with the given layout, and a tap on it reports the row's adapter
 * position to the listener.
 */
package com.galsatro.app.features.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class ActivitiesDelegateAdapter(val listener: Listeners.OnActivityItemClickListener, val itemLayout: Int = R.layout.element_activity_item) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            TurnsViewHolder(parent, listener, itemLayout)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Items that are not an Activity, and holders of any other type, are skipped without
        // binding.
        if (holder is TurnsViewHolder)  holder.bind(item as? Activity ?: return)
    }

    class TurnsViewHolder(parent: ViewGroup, val listener: Listeners.OnActivityItemClickListener, layoutRes: Int) : RecyclerView.ViewHolder(ActivityListItem(parent.context, null, layoutRes)) {

        init {
            // attach listeners
            itemView.setOnClickListener{
                // The position is read when the row is clicked, not when it is bound, so it
                // follows later moves in the list. It can be NO_POSITION (-1) while the layout is
                // changing.
                listener.onActivityItemClick(adapterPosition, true)
            }
        }

        fun bind(activity: Activity) {
            (itemView as? ActivityListItem)?.setData(activity)
        }

    }
}
