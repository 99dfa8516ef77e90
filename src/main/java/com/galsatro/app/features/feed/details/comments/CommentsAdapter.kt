/*
 * Comment list adapter built on BaseDelegateAdapter with loading enabled. It registers one
 * delegate per comment view type, FEED_COMMENT with isSelf false and FEED_COMMENT_SELF with isSelf
 * true, and both share one interactions callback.
 */
package com.galsatro.app.features.feed.details.comments

import com.galsatro.app.features.base.adapter.BaseDelegateAdapter
import com.galsatro.app.utils.adapter.AdapterConstants

class CommentsAdapter(commentInteractions: CommentInteractions) : BaseDelegateAdapter(useLoading = true) {

    init {
        addDelegate(AdapterConstants.FEED_COMMENT, CommentsDelegateAdapter(interactions = commentInteractions, isSelf = false))
        addDelegate(AdapterConstants.FEED_COMMENT_SELF, CommentsDelegateAdapter(interactions = commentInteractions, isSelf = true))
    }

}
