/*
 * A list row for one participant: the avatar, the name and a booking-status icon, filled by
 * `setData` and made tappable by `setInteractions`. The adapter calls both on every bind, so each
 * call must fully overwrite what an earlier participant left on a recycled row.
 */
package com.galsatro.app.features.feed.details.participants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.models.data.feed.FeedUser
import com.galsatro.app.utils.ImageViewDelegate
import com.galsatro.app.utils.extensions.darkSpannable
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.matchParent

class ParticipantView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attributeSet, defStyleAttr) {

    // Loads the URL into the avatar view, falling back to the default avatar
    private var image: String? by ImageViewDelegate (R.id.ivParticipant,R.drawable.drawable_shared_default_avatar)
    /**
     * The view fills its parent and inflates the row layout into itself, so the child ids looked
     * up below exist once construction ends.
     */
    init {
        matchParent()
        inflate(R.layout.element_feed_participant,true)
    }

    fun setData(feedUser: FeedUser) {
        this.image = feedUser.imageUrl

        findViewById<AppCompatTextView>(R.id.tvParticipantName).text = "**${feedUser.name()}**".darkSpannable(context)

        // `INVISIBLE` rather than `GONE` keeps the icon's space, so the row layout does not shift.
        // Both visibilities are set explicitly because a recycled row may still carry the other
        // state.
        when {
            feedUser.bookingStatus.isNullOrBlank() -> findViewById<AppCompatImageView>(R.id.ivParticipantStatus)?.visibility = View.INVISIBLE
            else -> {
                findViewById<AppCompatImageView>(R.id.ivParticipantStatus)?.setImageResource(feedUser.statusDrawableResId)
                findViewById<AppCompatImageView>(R.id.ivParticipantStatus)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each call replaces the previous click listener on `participantHolder`, so rebinding does not
     * stack handlers.
     */
    fun setInteractions(onSelected: () -> Unit) {
        findViewById<ConstraintLayout>(R.id.participantHolder)?.setOnClickListener {
            onSelected()
        }
    }
}
