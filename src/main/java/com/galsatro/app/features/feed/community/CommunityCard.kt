/*
 * Renders one community activity of the feed as a card inflated from element_feed_community.
 * setData stores the item and fills in the author image, the texts, the reaction counts and
 * colors, the participants row and the booking status, and moves the divider under whichever row
 * is shown. setInteractions wires the buttons to callbacks and reads the stored item to decide
 * whether the participate button gets a listener, so it must run after setData for each item.
 * Expired items are tinted grey.
 */
package com.galsatro.app.features.feed.community

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.ui.elements.CompoundImageButton
import com.galsatro.app.utils.ImageViewDelegate
import com.galsatro.app.utils.TextViewDelegate
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.matchParent
import org.jetbrains.anko.dip

class CommunityCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set by setData and read by setInteractions; null until the first bind.
     */
    private var currentFeedItem: FeedItem? = null

    private var authorImage: String? by ImageViewDelegate(R.id.ivAuthor, R.drawable.drawable_shared_default_avatar)
    private var activityTime: String? by TextViewDelegate(R.id.tvActivityTime, false)
    private var activityName: String? by TextViewDelegate(R.id.tvActivityName, false)
    private var partnerName: String? by TextViewDelegate(R.id.tvPartnerName, false)

    /**
     * Each color is resolved once, on first use, and reused on every later bind.
     */
    private val colorDark by lazy { ContextCompat.getColor(context, R.color.dark) }
    private val colorGrey by lazy { ContextCompat.getColor(context, R.color.purplish_grey) }

    private var holder: View? = null

    init {
        matchParent()
        // Attaches the inflated layout to this card; the returned view later receives the
        // whole-card click listener.
        holder = inflate(R.layout.element_feed_community, true)
        holder?.setPadding(0, 0, 0, dip(4))
    }

    fun setData(feedItem: FeedItem) {
        currentFeedItem = feedItem
        // Prefers the first participant's picture and falls back to the item's own image.
        authorImage = feedItem.firstParticipantImage ?: feedItem.imageUrl

        activityName = feedItem.activity?.name ?: ""
        // Falls back to the activity's address when there is no partner name, and is null when the
        // item has no activity.
        partnerName = feedItem.activity?.partner?.name ?: feedItem.activity?.fullAddress()
        activityTime = feedItem.getTime(context)

        setParticipantsTop(feedItem)

        findViewById<CompoundImageButton>(R.id.btClaps)?.setText(feedItem.reactionCountClaps())
        findViewById<CompoundImageButton>(R.id.btComments)?.setText(feedItem.reactionCountComments())
        // The clap and comment icons turn dark once the user has clapped or commented, and stay
        // grey otherwise.
        findViewById<CompoundImageButton>(R.id.btClaps).foregroundColor =
            if (feedItem.hasClapped()) colorDark else colorGrey
        findViewById<CompoundImageButton>(R.id.btComments).foregroundColor =
            if (feedItem.hasCommented()) colorDark else colorGrey

        // With no other participant images, the participants row is hidden and reset and the
        // divider sits below the partner name. Otherwise the row is shown and the divider moves
        // below it.
        if (feedItem.otherParticipantsImages.isEmpty()) {
            connectDividerTo(R.id.tvPartnerName)
            findViewById<ParticipantsView>(R.id.participantsView)?.visibility = View.GONE
            findViewById<ParticipantsView>(R.id.participantsView)?.reset()
        } else {
            findViewById<ParticipantsView>(R.id.participantsView)?.visibility = View.VISIBLE
            connectDividerTo(R.id.participantsView)

            findViewById<ParticipantsView>(R.id.participantsView)?.setData(feedItem)
        }

        handleParticipationStatus(feedItem)
        handleExpirationColor(feedItem.isExpired)
    }

    private fun handleParticipationStatus(feedItem: FeedItem) {
        // With no booking, the status icon and text are hidden and the participate button shows
        // only while the item has not expired; any other status hides the button and shows the
        // item's own icon and label.
        if (feedItem.selfBookingStatus == Enums.BookingStatus.STATUS_NONE) {
            findViewById<AppCompatTextView>(R.id.tvBookingStatus)?.visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivBookingStatus)?.visibility = View.GONE
            if (feedItem.isExpired) {
                findViewById<AppCompatButton>(R.id.btParticipate)?.visibility = View.GONE
            } else {
                findViewById<AppCompatButton>(R.id.btParticipate)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<AppCompatTextView>(R.id.tvBookingStatus)?.visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivBookingStatus)?.visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.btParticipate)?.visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivBookingStatus)?.setImageResource(feedItem.selfStatusDrawableResId)
            findViewById<AppCompatTextView>(R.id.tvBookingStatus)?.setText(feedItem.selfStatusStringResId)
        }

        // Expiry overrides the status color with grey, and the tint is applied even when the
        // status views are hidden.
        val colorTint = if (feedItem.isExpired) colorGrey else feedItem.getSelfStatusColor(context)
        findViewById<AppCompatTextView>(R.id.tvBookingStatus)?.setTextColor(colorTint)
        findViewById<AppCompatImageView>(R.id.ivBookingStatus)?.setColorFilter(colorTint)
    }

    /**
     * Both branches set a color, so no color from an earlier bind is left on these texts.
     */
    private fun handleExpirationColor(isExpired: Boolean) {
        val color = if (isExpired) colorGrey else colorDark
        findViewById<AppCompatTextView>(R.id.tvParticipants)?.setTextColor(color)
        findViewById<AppCompatTextView>(R.id.tvActivityName)?.setTextColor(color)
    }

    /**
     * Copies the current constraints of constraintHolder, anchors the divider's top to the bottom
     * of the given view and applies them back; it returns without change if the holder is missing.
     */
    private fun connectDividerTo(@IdRes reference: Int) {
        val set = ConstraintSet()
        val layout = findViewById<ConstraintLayout>(R.id.constraintHolder) ?: return

        set.clone(layout)
        set.connect(com.galsatro.app.R.id.divider, ConstraintSet.TOP, reference, ConstraintSet.BOTTOM)
        set.applyTo(findViewById(R.id.constraintHolder))
    }

    fun setInteractions(
        onClap: () -> Unit,
        onComment: () -> Unit,
        onParticipate: () -> Unit,
        onDetails: () -> Unit,
        onReacted: () -> Unit,
        onClapLongPress: () -> Unit
    ) {
        findViewById<CompoundImageButton>(R.id.btClaps)?.setOnClickListener { onClap() }
        findViewById<CompoundImageButton>(R.id.btComments)?.setOnClickListener { onComment() }
        // Without a bound joinable item, which includes calling this before any setData, the
        // participate button's listener is removed.
        if (currentFeedItem?.isJoinable == true) {
            findViewById<AppCompatButton>(R.id.btParticipate)?.setOnClickListener { onParticipate() }
        } else {
            findViewById<AppCompatButton>(R.id.btParticipate)?.setOnClickListener (null)
        }
        // A tap anywhere on the card reports details first and then the reaction.
        holder?.setOnClickListener { onDetails(); onReacted() }

        // Returning true consumes the long press, so it does not also fire the clap click.
        findViewById<CompoundImageButton>(R.id.btClaps)?.setOnLongClickListener { onClapLongPress(); true }
    }


    private fun setParticipantsTop(feedItem: FeedItem) {
        val text = feedItem.topParticipant
        // Null or blank text clears the participants line and hides it.
        if (!text.isNullOrBlank()) {
            findViewById<AppCompatTextView>(R.id.tvParticipants)?.text = text
            findViewById<AppCompatTextView>(R.id.tvParticipants)?.visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.tvParticipants)?.text = ""
            findViewById<AppCompatTextView>(R.id.tvParticipants)?.visibility = View.GONE
        }
    }
}
