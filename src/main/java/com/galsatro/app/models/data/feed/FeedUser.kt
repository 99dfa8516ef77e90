/*
 * Represents a feed participant for display and booking checks. name() joins the first and last
 * names, while statusDrawableResId and participates() both turn the optional bookingStatus string
 * into an Enums.BookingStatus through bookingStatusEnum, which gives STATUS_NONE when the string
 * is null. Parceling writes five strings in declaration order, and FeedComment embeds this layout
 * directly inside its own parcel.
 */
package com.galsatro.app.models.data.feed

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.adapter.ComparableViewType
import com.galsatro.app.utils.adapter.AdapterConstants

data class FeedUser(val objectId: String,
                    val firstName: String,
                    val lastName: String,
                    val imageUrl: String?,
                    val bookingStatus: String?) : ComparableViewType, Parcelable {

    override fun getViewType(): Int {
        return AdapterConstants.FEED_USER
    }

    override val identifier: String get() {
        return this.objectId
    }

    /**
     * The first three reads are asserted non-null. imageUrl and bookingStatus may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(imageUrl)
        parcel.writeString(bookingStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isSelf(userObjectId: String?): Boolean {
        // A null argument returns false because objectId is never null.
        return userObjectId == objectId
    }

    fun name(): String {
        // Example: "Ana" and "" gives "Ana" with no stray space, and "Ana" and "Lee" gives "Ana
        // Lee".
        val middle = if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) "" else " "
        return "$firstName$middle$lastName"
    }

    val statusDrawableResId: Int get() {
        val iconResId = bookingStatusEnum().iconResId
        // An icon id of zero is replaced by the participate drawable.
        return if (iconResId == 0) R.drawable.ic_participate else iconResId
    }

    /**
     * Every status except removed and canceled counts as taking part, including STATUS_NONE from a
     * null bookingStatus.
     */
    fun participates(): Boolean {
        return bookingStatusEnum() != Enums.BookingStatus.STATUS_REMOVED &&
                bookingStatusEnum() != Enums.BookingStatus.STATUS_CANCELED
    }

    private fun bookingStatusEnum(): Enums.BookingStatus {
        val status = bookingStatus ?: return Enums.BookingStatus.STATUS_NONE
        return Enums.BookingStatus.getTypeForKey(status)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeedUser> = object : Parcelable.Creator<FeedUser> {
            override fun createFromParcel(parcel: Parcel): FeedUser {
                return FeedUser(parcel)
            }

            override fun newArray(size: Int): Array<FeedUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
