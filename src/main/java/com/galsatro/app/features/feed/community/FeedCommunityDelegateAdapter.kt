/*
 * Supplies the delegate that creates and binds community cards for feed items. onCreateViewHolder
 * wraps a new CommunityCard in a TurnsViewHolder. onBindViewHolder hands the FeedItem to that
 * holder. Every card callback reports the holder's adapter position to the shared interactions
 * object, so the receiver must map that position back to its own item.
 */
package com.galsatro.app.features.feed.community

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class FeedCommunityDelegateAdapter(
    private val interactions: FeedCommunityCardInteractions
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup) =
        TurnsViewHolder(parent, interactions)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Any other holder or item type is skipped, and the card is left unbound.
        if (holder is TurnsViewHolder && item is FeedItem) {
            holder.bind(item)
        }
    }

    class TurnsViewHolder(parent: ViewGroup, private val interactions: FeedCommunityCardInteractions) :
        RecyclerView.ViewHolder(CommunityCard(parent.context)) {

        fun bind(feedItem: FeedItem): Unit? {
            val card = itemView as? CommunityCard
            card?.setData(feedItem)
            // The lambdas read adapterPosition when they are called, not when the card is bound,
            // so a moved card reports its current position. The callbacks are passed by position:
            // clap, comment, participate, details, reacted, clap long press.
            return card?.setInteractions(
                { interactions.onClap(adapterPosition) },
                { interactions.onComment(adapterPosition) },
                { interactions.onParticipate(adapterPosition) },
                { interactions.onDetails(adapterPosition) },
                { interactions.onReacted(adapterPosition) },
                { interactions.onClapLongPress(adapterPosition) }
            )
        }
    }

}
