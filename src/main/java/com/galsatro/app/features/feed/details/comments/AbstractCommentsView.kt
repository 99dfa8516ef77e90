/*
 * Base row view for a feed comment. The init block sizes it with matchParent and inflates the
 * layout id that each subclass supplies. setData pushes the comment text through a delegate bound
 * to the message view, and setInteractions turns a long press on that view into a callback.
 */
package com.galsatro.app.features.feed.details.comments

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.models.data.feed.FeedComment
import com.galsatro.app.utils.TextViewDelegate
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.matchParent

abstract class AbstractCommentsView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyle: Int = 0,
        layoutResourceId: Int) : ConstraintLayout(context, attributes, defStyle) {

    private var commentMessage: String? by TextViewDelegate(R.id.tvCommentMessage)

    init {
        matchParent()
        inflate(layoutResourceId, true)
    }

    open fun setData(comment: FeedComment) {
        commentMessage = comment.text
    }

    fun setInteractions(onSelected: () -> Unit) {
        // Returning true marks the long press as consumed. If the inflated layout has no message
        // view, no listener is set.
        findViewById<AppCompatTextView>(R.id.tvCommentMessage)?.setOnLongClickListener {
            onSelected.invoke()
            true
        }
    }
}
