/*
 * Creates and binds the list rows for bookings: each holder wraps an ActivityListItem view built
 * in code. WorkoutsAdapter calls onBindViewHolder for data and setListener for clicks on every
 * booking row.
 */
package com.galsatro.app.features.workouts.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galsatro.app.features.search.ActivityListItem
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.utils.Listeners.OnActivityItemClickListener
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class WorkoutsDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The holder builds its own ActivityListItem from the parent's context, so no layout is
        // inflated.
        return TurnsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ViewType) {
        (holder as TurnsViewHolder).bind(item as Booking)
    }

    fun setListener(holder: ViewHolder, listener: OnActivityItemClickListener) {
        (holder as TurnsViewHolder).bindListener(listener)
    }

    class TurnsViewHolder(parent: ViewGroup) : ViewHolder(
        ActivityListItem(parent.context)
    ) {

        fun bind(item: Booking): ActivityListItem = with(itemView as ActivityListItem) {
            // The favorite indicator is hidden on every booking row before the data is set.
            shouldShowFavoriteIndicator = false
            setData(item)
            this
        }

        fun bindListener(listener: OnActivityItemClickListener) = with(itemView as ActivityListItem) {
            this.listener = listener
            // The click sends the holder's current adapterPosition, read when the click happens
            // rather than at bind time.
            itemView.setOnClickListener {
                listener.onActivityItemClick(adapterPosition, true)
            }
        }
    }
}
