/*
 * Comment row used when isSelf is false. After the base class binds the message text, setData
 * fills the author image from the user's image URL and the author name from the user's first name.
 */
package com.galsatro.app.features.feed.details.comments

import android.content.Context
import android.util.AttributeSet
import com.galsatro.app.R
import com.galsatro.app.models.data.feed.FeedComment
import com.galsatro.app.utils.ImageViewDelegate
import com.galsatro.app.utils.TextViewDelegate

class CommentView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyle: Int = 0) : AbstractCommentsView(context, attributes, defStyle, R.layout.element_feed_comment) {

    private var commentAuthorImage by ImageViewDelegate(R.id.ivCommentAuthorImage, R.drawable.drawable_shared_default_avatar)
    private var commentAuthor by TextViewDelegate(R.id.tvCommentAuthor)

    override fun setData(comment: FeedComment) {
        super.setData(comment)
        commentAuthorImage = comment.user.imageUrl
        commentAuthor = comment.user.firstName
    }
}
