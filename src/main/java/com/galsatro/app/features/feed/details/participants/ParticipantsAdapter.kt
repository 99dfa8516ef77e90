/*
 * Recycler adapter with one delegate for the `FEED_USER` view type. Rows are drawn by
 * `ParticipantsDelegateAdapter`, and taps go to the given interactions.
 */
package com.galsatro.app.features.feed.details.participants

import com.galsatro.app.features.base.adapter.BaseDelegateAdapter
import com.galsatro.app.utils.adapter.AdapterConstants

class ParticipantsAdapter(participantsInteractions: ParticipantsInteractions): BaseDelegateAdapter() {
    init {
        addDelegate(AdapterConstants.FEED_USER, ParticipantsDelegateAdapter(participantsInteractions))
    }
}
