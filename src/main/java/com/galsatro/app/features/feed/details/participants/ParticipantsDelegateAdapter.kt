/*
 * Delegate for participant rows. It creates holders whose view is a `ParticipantView`, binds
 * `FeedUser` items to them, and has each holder report taps with its adapter position.
 */
package com.galsatro.app.features.feed.details.participants

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.feed.FeedUser
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class ParticipantsDelegateAdapter(private val interactions: ParticipantsInteractions): ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): TurnsViewHolder =
        TurnsViewHolder(parent, interactions)

    /**
     * Items that are not `FeedUser` are passed as null, and `bind` then leaves the row untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? TurnsViewHolder)?.bind(item as? FeedUser)
    }

    class TurnsViewHolder(parent: ViewGroup, private val interactions: ParticipantsInteractions): RecyclerView.ViewHolder(ParticipantView(parent.context)) {
        fun bind(participant: FeedUser?){
            (itemView as? ParticipantView)?.let {
                // This `return` exits `bind`, so a null participant also gets no click listener.
                it.setData(participant ?: return)
            }
            (itemView as? ParticipantView)?.setInteractions {
                // `adapterPosition` is read when the tap happens, not at bind time, so it follows
                // later moves. It is `RecyclerView.NO_POSITION` (-1) if the holder is no longer
                // bound.
                interactions.onParticipantSelected(adapterPosition)
            }
        }
    }
}
