/*
 * Lets a survey card report participation taps, by adapter position, to its host.
 */
package com.galsatro.app.features.feed.survey

import com.galsatro.app.features.feed.adapter.FeedInteractions

interface FeedSurveyCardInteractions : FeedInteractions {

    fun onParticipateClicked(position: Int)

}
