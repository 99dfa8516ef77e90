/*
 * Groups the users who clapped. Plain data, not parcelable.
 */
package com.galsatro.app.models.data.feed

data class FeedReactions(val claps: List<FeedUser>)
