/*
 * Declares the extra news-card callbacks, each keyed by adapter position.
 */
package com.galsatro.app.features.feed.news

import com.galsatro.app.features.feed.adapter.FeedInteractions

interface FeedNewsCardInteractions : FeedInteractions {
    fun onMoreClicked(position: Int)
    fun onFullscreen(position: Int)
}
