/*
 * Creates and binds news-card rows for a delegating RecyclerView adapter. Each holder wraps a new
 * NewsCard. Binding passes the FeedItem to the card and connects the card's three callbacks to the
 * interactions object.
 */
package com.galsatro.app.features.feed.news

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.features.base.adapter.PausableViewHolder
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class FeedNewsDelegateAdapter(private val interactions: FeedNewsCardInteractions) :
    ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TurnsViewHolder(parent, interactions)

    /**
     * The casts are unchecked, so this must only get holders from onCreateViewHolder and FeedItem
     * items; anything else throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as TurnsViewHolder).bind(item as FeedItem)
    }

    class TurnsViewHolder(parent: ViewGroup, private val interactions: FeedNewsCardInteractions) :
        PausableViewHolder(NewsCard(parent.context)) {

        fun bind(feedItem: FeedItem) {
            (itemView as? NewsCard)?.apply {
                setData(feedItem)
                // The lambdas read adapterPosition when clicked rather than at bind time, so they
                // report the holder's current position after the list changes.
                setInteractions(
                    { interactions.onMoreClicked(adapterPosition) },
                    { interactions.onFullscreen(adapterPosition) },
                    { interactions.onReacted(adapterPosition) }
                )
            }
        }
    }
}
