/*
 * Models one entry of a social feed, covering news, surveys, referrals and activity posts, and
 * prepares it for display and for passing between Android components. getViewType picks the
 * adapter layout from the case-insensitive type string, and the VimeoPlayable members expose the
 * video URL, the placeholder image and a mutable player state. The hand-written Parcelable pair,
 * writeToParcel and CREATOR, must read fields in exactly the order they are written. Participant
 * texts, images, booking-status icon, string and colour, clap counts and the time label are all
 * derived on demand from users, userBooking, reactionCounts and the target dates.
 */
package com.galsatro.app.models.data.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galsatro.app.R
import com.galsatro.app.data.Enums.BookingStatus
import com.galsatro.app.features.base.adapter.ComparableViewType
import com.galsatro.app.features.feed.video.VideoPlayerState
import com.galsatro.app.features.feed.video.VimeoPlayable
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDate
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.booking.UserBooking
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.extensions.darkSpannable
import com.galsatro.app.utils.extensions.greySpannable
import com.galsatro.app.utils.extensions.localize
import com.galsatro.app.utils.extensions.userTimezone
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * reactionCounts and booking are vars because setClapped may replace the counts object and callers
 * may swap the booking; the other references are fixed after construction.
 */
data class FeedItem(val objectId: String,
                    var reactionCounts: ReactionCounts?,
                    val userReactions: UserReactions?,
                    val i18nText: Map<String, String>?,
                    val type: String,
                    val users: List<FeedUser>?,
                    val createdAt: Date?,
                    var videoUrl: String?,
                    val imageUrl: String?,
                    val url: String?,
                    val targetStart: ApiDate?,
                    val targetEnd: ApiDate?,
                    val activity: Activity?,
                    val activityDate: ActivityDate?,
                    val userBooking: UserBooking?,
                    var booking: Booking?) : ComparableViewType, Parcelable, VimeoPlayable {

    /**
     * Null when there is no activity or the activity has no partner.
     */
    fun getPartnerId() = activity?.partner?.objectId

    override val vimeoUrl: String?
        get() = videoUrl

    override val placeholderUrl: String?
        get() = imageUrl

    /**
     * Declared in the body, so it is left out of the data-class equals, hashCode and copy, and
     * writeToParcel does not write it, so it is null again after a parcel round trip.
     */
    var videoPlayerState: VideoPlayerState? = null

    override var state: VideoPlayerState?
        get() = videoPlayerState
        set(value) {
            videoPlayerState = value
        }

    override val identifier: String
        get() = objectId

    /**
     * Checks run in order and each compares the whole type case-insensitively, so "Survey" maps to
     * FEED_SURVEY and any unrecognised type falls back to FEED.
     */
    override fun getViewType(): Int
        = when {
            isNews -> AdapterConstants.FEED_NEWS
            isSurvey -> AdapterConstants.FEED_SURVEY
            isReferral -> AdapterConstants.FEED_REFERRAL
            else -> AdapterConstants.FEED
        }

    /**
     * Each nullable object is preceded by an int flag, 0 for null and 1 for present, which CREATOR
     * reads before deciding whether to build it; nullable strings go through writeString directly
     * because it can carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        if (reactionCounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The non-null assertion is needed because reactionCounts is a var and cannot be
            // smart-cast after the null check.
            reactionCounts!!.writeToParcel(parcel, flags)
        }
        if (userReactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userReactions!!.writeToParcel(parcel, flags)
        }
        if (i18nText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The entry count comes first so the reader knows how many key/value string pairs
            // follow.
            parcel.writeInt(i18nText.size)
            i18nText.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(type)
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list size follows the presence flag, then each FeedUser writes itself in order.
            parcel.writeInt(users.size)
            users.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Written as a Serializable so a null date survives; the reader casts it back to Date?.
        parcel.writeSerializable(createdAt)
        parcel.writeString(videoUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(url)
        if (targetStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            targetStart.writeToParcel(parcel, flags)
        }
        if (targetEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            targetEnd.writeToParcel(parcel, flags)
        }
        if (activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activity.writeToParcel(parcel, flags)
        }
        if (activityDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activityDate.writeToParcel(parcel, flags)
        }
        if (userBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userBooking.writeToParcel(parcel, flags)
        }
        // The reader rebuilds this with parcelableCreator<Booking>() rather than a CREATOR field,
        // so both sides must stay in step with Booking's own format.
        if (booking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            booking!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Clears the activity link held by activityDate and the activity and activityDate links held
     * by booking. These objects are changed in place, so every other holder of them sees the nulls
     * too, while this item's own activity stays set.
     */
    fun prepareParcellation() {
        activityDate?.activity = null
        booking?.activity = null
        booking?.activityDate = null
    }

    val isNews: Boolean get() {
        return type.equals("news", true)
    }

    val isSurvey: Boolean get() {
        return type.equals("survey", true)
    }

    val isReferral: Boolean get() {
        return type.equals("referral", true)
    }

    fun hasParticipants(): Boolean {
        return users?.any { it.participates() } ?: false
    }

    /**
     * News items are never joinable; other types are joinable until expired.
     */
    val isJoinable: Boolean get() {
        return !isNews && !isExpired
    }

    /**
     * A missing targetStart counts as not expired; once the start time has passed the item stops
     * being joinable and switches to past-tense texts.
     */
    val isExpired: Boolean get() {
        return targetStart?.beforeNow() ?: false
    }

    fun hasClapped(): Boolean {
        return userReactions?.clapped ?: false
    }

    /**
     * An iconResId of 0 means the status has no icon, so the generic participate drawable is shown
     * instead.
     */
    val selfStatusDrawableResId: Int get() {
        val resId = selfBookingStatus.iconResId
        return if (resId != 0) resId else R.drawable.ic_participate
    }

    val selfStatusStringResId: Int get() {
        return when (selfBookingStatus) {
            BookingStatus.STATUS_RESERVED -> R.string.feed_status_reservation
            BookingStatus.STATUS_SCHEDULED -> R.string.feed_status_scheduled
            BookingStatus.STATUS_ACTIVE -> R.string.feed_status_active
            // Cancelled and removed bookings share one label; STATUS_NONE and any other status
            // fall to feed_status_none.
            BookingStatus.STATUS_CANCELED, BookingStatus.STATUS_REMOVED -> R.string.feed_status_canceled
            else -> R.string.feed_status_none
        }
    }

    fun getSelfStatusColor(context: Context): Int = getStatusColor(context, selfBookingStatus)

    private fun getStatusColor(context: Context, bookingStatus: BookingStatus) = when (bookingStatus) {
        // Only cancelled/removed, reserved and none have their own colours; scheduled and active
        // fall through to dark.
        BookingStatus.STATUS_CANCELED, BookingStatus.STATUS_REMOVED -> ContextCompat.getColor(context, R.color.orange_red)
        BookingStatus.STATUS_RESERVED -> ContextCompat.getColor(context, R.color.warm_grey)
        BookingStatus.STATUS_NONE -> ContextCompat.getColor(context, R.color.purplish_grey)
        else -> ContextCompat.getColor(context, R.color.dark)
    }


    /**
     * With no userBooking the status is STATUS_NONE, which drives the drawable, string and colour
     * above.
     */
    val selfBookingStatus get() = userBooking?.statusEnum() ?: BookingStatus.STATUS_NONE

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FeedItem> {
            override fun createFromParcel(parcel: Parcel): FeedItem {
                // objectId and type are read with non-null assertions because the writer always
                // writes them; the map is rebuilt as a LinkedHashMap so entries keep the written
                // order.
                return FeedItem(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else ReactionCounts.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else UserReactions.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                            LinkedHashMap<String, String>(size).apply {
                                (0 until size).forEach { _ ->
                                    put(parcel.readString()!!, parcel.readString()!!)
                                }
                            }
                        },
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else mutableListOf<FeedUser>().apply {
                            // The size is read inside apply, after the presence flag, matching the
                            // writer's flag, then size, then users order.
                            val size = parcel.readInt()
                            (0 until size).forEach { _ ->
                                add(FeedUser.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ApiDate.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ApiDate.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Activity.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ActivityDate.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else UserBooking.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<Booking>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FeedItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getParticipantsSpannable(context: Context): SpannableStringBuilder =
            getParticipantString(context).darkSpannable(context)

    /**
     * Only participating users count. None gives an empty string, one or two give their first
     * names, and more give the first name plus the rest as a number: four participants yield the
     * first name and "3".
     */
    private fun getParticipantString(context: Context): String {
        val participatingUsers = getParticipatingUsers(true)
        return when {
            participatingUsers.isEmpty() -> ""
            participatingUsers.size == 1 -> context.getString(
                    getTimedStringRes(R.string.x_takes_part),
                    participatingUsers[0].firstName)
            participatingUsers.size == 2 -> context.getString(
                    getTimedStringRes(R.string.x_and_y_take_part),
                    participatingUsers[0].firstName,
                    participatingUsers[1].firstName)
            else -> context.getString(
                    getTimedStringRes(R.string.x_and_y_others_take_part),
                    participatingUsers[0].firstName,
                    (participatingUsers.size - 1).toString())
        }
    }

    /**
     * Null when no participant has a non-blank image URL.
     */
    val firstParticipantImage get() = getParticipatingUsers(true)
            .firstOrNull { it.imageUrl.isNullOrBlank().not() }
            ?.imageUrl

    val firstThreeParticipantImages get() = getParticipatingUsers(true)
            .filter { it.imageUrl.isNullOrBlank().not() }
            .take(3)
            .map { it.imageUrl }


    /**
     * drop(1) runs before the filter, so the first participant is skipped even without an image:
     * for participants A without an image and B, C, D, E with images, the result is B, C, D.
     */
    val otherParticipantsImages get() = getParticipatingUsers(true)
            .drop(1)
            .filter { it.imageUrl.isNullOrBlank().not() }
            .take(3)
            .map { it.imageUrl }

    /**
     * Null when nobody participates.
     */
    val topParticipant get() = getParticipatingUsers(true).takeIf(List<FeedUser>::isNotEmpty)?.get(0)?.firstName

    // Past-tense variants are used once the activity has started
    private fun getTimedStringRes(@StringRes stringRes: Int) =
            if (isExpired) when (stringRes) {
                // Only these six ids have past-tense variants; every shown caller passes one of
                // them.
                R.string.x_takes_part -> R.string.x_took_part
                R.string.x_and_y_take_part -> R.string.x_and_y_took_part
                R.string.x_and_y_others_take_part -> R.string.x_and_y_others_took_part
                R.string.x_also_takes_part -> R.string.x_also_took_part
                R.string.x_and_y_also_take_part -> R.string.x_and_y_also_took_part
                R.string.x_and_y_others_also_take_part -> R.string.x_and_y_others_also_took_part
                else -> 0
            } else stringRes

    /**
     * Describes everyone except the first participant, so it is null with zero or one participant;
     * with four participants the remaining three give the next user's name and 2.
     */
    fun getAlsoParticipantsText(context: Context?) = getParticipatingUsers(true)
            .takeIf { it.isEmpty().not() }
            ?.drop(1)
            ?.let { getParticipatingText(context, it) }

    /**
     * A null context makes the result null. Expired items get grey text, others dark.
     */
    private fun getParticipatingText(context: Context?, feedUsers: List<FeedUser>) =
            if (feedUsers.isEmpty())
                null
            else
                when (feedUsers.size) {
                    1 -> context?.getString(
                            getTimedStringRes(R.string.x_also_takes_part),
                            feedUsers[0].firstName)
                    2 -> context?.getString(
                            getTimedStringRes(R.string.x_and_y_also_take_part),
                            feedUsers[0].firstName,
                            feedUsers[1].firstName)
                    else -> context?.getString(
                            getTimedStringRes(R.string.x_and_y_others_also_take_part),
                            feedUsers[0].firstName,
                            (feedUsers.size - 1))
                }?.let { if (isExpired) it.greySpannable(context) else it.darkSpannable(context) }

    /**
     * Does nothing when userReactions is null.
     */
    fun toggleClap() {
        userReactions?.let { setClapped(!it.clapped) }
    }

    private fun setClapped(clapped: Boolean) {
        userReactions?.let {
            // Counts change only when the flag actually flips, so setting the same value twice
            // cannot double-count: 5 claps and not clapped becomes 6 after one toggle.
            if (it.clapped != clapped) {
                it.clapped = clapped
                if (reactionCounts == null) {
                    // Starts from zero counts when none were loaded, so the first clap shows 1.
                    reactionCounts = ReactionCounts(0, 0)
                }
                reactionCounts?.claps = reactionCounts!!.claps + if (clapped) 1 else -1
            }
        }
    }

    /**
     * A null users list yields an empty list. With excludeCanceled false the list is returned
     * unfiltered; every shown caller passes true.
     */
    private fun getParticipatingUsers(excludeCanceled: Boolean = false): List<FeedUser> {
        users ?: return ArrayList()
        return excludeCanceled
                .takeIf { it }
                ?.let { users.filter { it.participates() } }
                ?: users
    }

    fun getTime(context: Context): String? {
        targetStart ?: return null
        val timeFormat = DateFormat.getTimeInstance(
                DateFormat.SHORT,
                Helper.getCurrentLocale(context)).localize()
        // Formats the weekday plus day.month in the user's timezone, for example a date of 3 May
        // gives its weekday name followed by "3.5.".
        val dayFormat = SimpleDateFormat("EEEEEE d.M.", Helper.getCurrentLocale(context)).apply {
            timeZone = userTimezone
        }
        val type: String? = activity?.type
        // && binds tighter than ||, so the drop-in label appears for non-course drop-ins with a
        // known type, or whenever targetEnd is missing; otherwise a start and end time range is
        // shown.
        return if (activity?.isDropIn == true && type != null && type != "course" || targetEnd == null) {
            "${dayFormat.format(targetStart.iso)}, ${context.getString(R.string.activity_drop_in)}"
        } else {
            "${dayFormat.format(targetStart.iso)}, ${timeFormat.format(targetStart.iso)} - ${timeFormat.format(targetEnd.iso)}"
        }
    }

    fun reactionCountClaps(): String {
        return getReactionCount(reactionCounts?.claps)
    }

    fun reactionCountComments(): String {
        return getReactionCount(reactionCounts?.comments)
    }

    /**
     * Null and zero both become an empty string so no count is shown; 12 becomes "12".
     */
    private fun getReactionCount(reactionCount: Int?): String {
        return if (reactionCount == null || reactionCount == 0) "" else reactionCount.toString()
    }

    fun hasCommented(): Boolean {
        return false
    }

}
