/*
 * Reports the position and isSelf flag of a long-pressed comment row.
 */
package com.galsatro.app.features.feed.details.comments

interface CommentInteractions {
    fun onCommentSelected(isSelf: Boolean, position: Int)
}
