/*
 * A self-inflating ConstraintLayout that shows one feed item as a card: the description text,
 * either a video player or a teaser image, and a more button with a divider. The button and
 * divider appear only when the item has a URL. setData sets the visible state, and setInteractions
 * attaches click handlers. Call setData before setInteractions, because a blank URL makes setData
 * clear the listeners. onPause pauses the video player.
 */
package com.galsatro.app.features.feed.news

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.features.base.adapter.Pausable
import com.galsatro.app.features.feed.video.VideoPlayerView
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.ui.elements.CompoundImageButton
import com.galsatro.app.utils.ImageViewDelegate
import com.galsatro.app.utils.RoundedCornersTransformation
import com.galsatro.app.utils.TextViewDelegate
import com.galsatro.app.utils.extensions.getI18nValue
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.matchParent
import org.jetbrains.anko.dip

class NewsCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Pausable {

    private var teaser: String? by ImageViewDelegate(R.id.ivTeaser, R.drawable.img_shared_big_visual, RoundedCornersTransformation.getDefault(context))
    private var description: String? by TextViewDelegate(R.id.tvDescription, true)

    /**
     * The root of the inflated layout; its click listener makes the whole card a second target for
     * the more action.
     */
    private var holder: View? = null

    init {
        matchParent()
        // Inflates the layout with attach set to true, adds 4dp of bottom padding and keeps the
        // result as holder.
        holder = inflate(R.layout.element_feed_news, true)?.apply {
            setPadding(0, 0, 0, context.dip(4))
        }
    }

    fun setData(feedItem: FeedItem) {
        description = feedItem.i18nText?.getI18nValue()

        // A non-blank videoUrl takes priority over imageUrl. The teaser is hidden as INVISIBLE
        // rather than GONE, so it keeps its layout space.
        if (!feedItem.videoUrl.isNullOrBlank()) {
            findViewById<AppCompatImageView>(R.id.ivTeaser)?.visibility = View.INVISIBLE
            findViewById<VideoPlayerView>(R.id.videoPlayer)?.visibility = View.VISIBLE
            findViewById<VideoPlayerView>(R.id.videoPlayer)?.setData(feedItem)
        } else {
            findViewById<AppCompatImageView>(R.id.ivTeaser)?.visibility = View.VISIBLE
            // The player is released before it is hidden, so a recycled card that last showed a
            // video does not keep it. teaser is set only in this branch, so a video item leaves
            // the previous image in the hidden teaser view.
            findViewById<VideoPlayerView>(R.id.videoPlayer)?.release()
            findViewById<VideoPlayerView>(R.id.videoPlayer)?.visibility = View.INVISIBLE
            teaser = feedItem.imageUrl
        }

        // A null or blank url hides the button and the divider and removes both click listeners.
        if (feedItem.url.isNullOrBlank()) {
            findViewById<CompoundImageButton>(R.id.cibFeedMore)?.visibility = View.GONE
            findViewById<View>(R.id.divider)?.visibility = View.GONE
            findViewById<CompoundImageButton>(R.id.cibFeedMore)?.setOnClickListener(null)
            holder?.setOnClickListener(null)
        } else {
            findViewById<CompoundImageButton>(R.id.cibFeedMore)?.visibility = View.VISIBLE
            findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
        }
    }

    fun setInteractions(onMoreClicked: () -> Unit, onFullscreenClicked: () -> Unit, onReacted: () -> Unit) {
        // The button and the card tap both call onMoreClicked and then onReacted, in that order.
        findViewById<CompoundImageButton>(R.id.cibFeedMore)?.setOnClickListener {
            onMoreClicked()
            onReacted()
        }

        findViewById<VideoPlayerView>(R.id.videoPlayer)?.onFullscreenClick = {
            onFullscreenClicked()
        }

        holder?.setOnClickListener {
            // Visibility is checked at click time, so a card with no URL ignores taps even while
            // this listener is attached.
            if (findViewById<CompoundImageButton>(R.id.cibFeedMore)?.visibility == View.VISIBLE) {
                onMoreClicked()
                onReacted()
            }
        }
    }

    /**
     * Only pauses the player and does not release it, unlike the image branch of setData.
     */
    override fun onPause() {
        findViewById<VideoPlayerView>(R.id.videoPlayer)?.pause()
    }
}
