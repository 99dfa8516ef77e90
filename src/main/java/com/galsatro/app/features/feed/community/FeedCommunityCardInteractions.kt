/*
 * Lists the position-keyed callbacks a community card raises: clap, comment, participate, details
 * and clap long-press, on top of onReacted.
 */
package com.galsatro.app.features.feed.community

import com.galsatro.app.features.feed.adapter.FeedInteractions

interface FeedCommunityCardInteractions: FeedInteractions {
    fun onClap(position: Int)
    fun onComment(position: Int)
    fun onParticipate(position: Int)
    fun onDetails(position: Int)
    fun onClapLongPress(position: Int)
}
