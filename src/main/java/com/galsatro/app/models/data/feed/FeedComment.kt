/*
 * Holds one feed comment with its author and tells an adapter which layout to use. processViewType
 * compares the author with a given user id and stores the result in internalViewType, which
 * getViewType then returns. Parceling writes the fields in declaration order and hands the nested
 * user to FeedUser's own writer and creator, so both sides must stay in step.
 */
package com.galsatro.app.models.data.feed

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.features.base.adapter.ComparableViewType
import com.galsatro.app.utils.adapter.AdapterConstants
import java.util.Date

data class FeedComment(
        val objectId: String,
        val createdAt: Date,
        val updatedAt: Date,
        val text: String,
        val status: String,
        val user: FeedUser) : ComparableViewType, Parcelable {

    /**
     * Starts as the plain comment layout until processViewType runs. It is declared in the body
     * rather than the constructor, so it is left out of equals, copy and the parcel, and an
     * unparceled comment goes back to this default.
     */
    var internalViewType = AdapterConstants.FEED_COMMENT

    /**
     * Reads must follow writeToParcel's order. The non-null assertions throw if a string was
     * written as null, and the user's fields are read inline from this same parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readString()!!,
            FeedUser.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * A null userId never matches the non-null objectId, so that comment keeps the plain layout.
     */
    fun processViewType(userId: String?) {
        internalViewType = if (user.isSelf(userId)) AdapterConstants.FEED_COMMENT_SELF
        else AdapterConstants.FEED_COMMENT
    }

    override fun getViewType(): Int {
        return internalViewType
    }

    override val identifier: String get() {
        return this.objectId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(text)
        parcel.writeString(status)
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeedComment> = object : Parcelable.Creator<FeedComment> {
            override fun createFromParcel(parcel: Parcel): FeedComment {
                return FeedComment(parcel)
            }

            override fun newArray(size: Int): Array<FeedComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
