/*
 * Declares the reaction callback that every feed card interactions interface shares, keyed by list
 * position.
 */
package com.galsatro.app.features.feed.adapter

interface FeedInteractions {
    fun onReacted(position: Int)
}
