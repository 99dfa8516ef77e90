/*
 * Comment row used when isSelf is true. It only supplies the element_feed_comment_self layout, so
 * only the message text gets bound.
 */
package com.galsatro.app.features.feed.details.comments

import android.content.Context
import android.util.AttributeSet
import com.galsatro.app.R

class CommentSelfView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyle: Int = 0) : AbstractCommentsView(context, attributes, defStyle, R.layout.element_feed_comment_self)
