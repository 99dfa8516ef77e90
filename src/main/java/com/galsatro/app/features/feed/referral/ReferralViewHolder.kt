/*
 * Row holder whose view is a new ReferralCard; bind passes non-null info and the callbacks on to
 * that card.
 */
package com.galsatro.app.features.feed.referral

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ReferralViewHolder(parent: ViewGroup, private val interactions: FeedReferralCardInteractions) :
    RecyclerView.ViewHolder(ReferralCard(parent.context)) {
    fun bind(info: ReferralInfo?) = (itemView as? ReferralCard)?.run {
        // Null info changes nothing, so the card keeps whatever it showed before.
        if (info != null) {
            data = info
            setInteractions(interactions)
        } else null
    }
}
