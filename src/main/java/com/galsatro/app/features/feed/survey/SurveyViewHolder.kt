/*
 * Uses a new SurveyCard as the row view and, on each bind, fills it from the FeedItem and routes
 * its taps to the interactions.
 */
package com.galsatro.app.features.feed.survey

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.models.data.feed.FeedItem

class SurveyViewHolder(
        parent: ViewGroup,
        private val interactions: FeedSurveyCardInteractions
) : RecyclerView.ViewHolder(SurveyCard(parent.context)) {

    fun bind(feedItem: FeedItem) = (itemView as? SurveyCard)?.let { card ->
        card.setData(feedItem)
        card.setInteractions {
            // The position is read at tap time, so it stays current after items move, though it
            // can be NO_POSITION during a layout change.
            interactions.onParticipateClicked(adapterPosition)
        }
    }

}
