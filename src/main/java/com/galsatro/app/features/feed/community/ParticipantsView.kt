/*
 * Shows a row of circular avatars for a feed item's other participants, with a caption below them,
 * by inflating element_feed_participants into this layout. setData clears imageHolder and then
 * adds one CircleImageView per image URL. Each avatar gets a start margin one step larger than the
 * one before, which staggers it horizontally. setData then sets the caption text. reset clears
 * only the avatars, and imageSize is read once and shared by every avatar.
 */
package com.galsatro.app.features.feed.community

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.loadImage
import com.galsatro.app.utils.extensions.matchParent
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.element_feed_participants.view.*
import org.jetbrains.anko.dimen

class ParticipantsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val imageSize by lazy {
        context.dimen(R.dimen.feedCardParticipantsImageSize)
    }

    init {
        matchParent()
        inflate(R.layout.element_feed_participants, attachToRoot = true)
    }

    fun setData(feedItem: FeedItem) {
        // Clearing first stops avatars from an earlier bind from piling up when this view is
        // reused.
        imageHolder?.removeAllViews()

        feedItem.otherParticipantsImages.forEachIndexed { index, image ->
            // Each avatar is shifted further right than the previous one
            val margin = index * context.dimen(R.dimen.defaultOffsetMedium)
            val participantImageView = getParticipantImageView(context, margin)
            imageHolder?.addView(participantImageView)

            participantImageView.loadImage(
                imageUrl = image,
                fallbackImageResId = R.drawable.drawable_shared_default_avatar,
                resizeDimenRes = R.dimen.feedCardParticipantsImageSize
            )
        }

        // The caption is set even when there are no images.
        tvParticipants?.text = feedItem.getAlsoParticipantsText(context)
    }

    /**
     * The tvParticipants text is not cleared here; the next setData overwrites it.
     */
    fun reset() {
        imageHolder?.removeAllViews()
    }

    private fun getParticipantImageView(context: Context, margin: Int): CircleImageView =
        CircleImageView(context).apply {
            // Width and height are both the cached imageSize, so each avatar is square, and
            // marginStart alone sets its horizontal offset inside the holder.
            layoutParams = FrameLayout.LayoutParams(imageSize, imageSize).apply {
                marginStart = margin
            }
        }

}
