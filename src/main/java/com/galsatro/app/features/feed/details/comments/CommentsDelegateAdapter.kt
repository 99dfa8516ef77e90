/*
 * Delegate that creates and binds comment rows for one view type. The isSelf flag chosen at
 * construction picks CommentSelfView or CommentView for each holder. That flag comes back with the
 * holder's adapter position when the row's message is long-pressed. Binding ignores holders or
 * items of the wrong type.
 */
package com.galsatro.app.features.feed.details.comments

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.feed.FeedComment
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class CommentsDelegateAdapter(
        private val interactions: CommentInteractions,
        private val isSelf: Boolean) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup) = TurnsViewHolder(parent, interactions, isSelf)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? TurnsViewHolder)?.bind(item as? FeedComment)
    }

    class TurnsViewHolder(
            parent: ViewGroup,
            private val interactions: CommentInteractions,
            private val isSelf: Boolean) : RecyclerView.ViewHolder(
            if (isSelf) CommentSelfView(parent.context)
            else CommentView(parent.context)) {

        fun bind(comment: FeedComment?) {
            with(itemView as? AbstractCommentsView) {
                // Nothing is bound when the item is not a comment
                this?.setData(comment ?: return)
                this?.setInteractions {
                    // adapterPosition is read when the long press happens, not at bind time, so it
                    // follows later moves of the row.
                    interactions.onCommentSelected(isSelf, adapterPosition)
                }
            }
        }
    }
}
