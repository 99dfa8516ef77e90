/*
 * Holds three optional text values for one membership entry and moves them through a Parcel in a
 * fixed order.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable

data class MembershipFields(
    val title: String?,
    val color: String?,
    val info: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(color)
        parcel.writeString(info)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MembershipFields> {
        /**
         * Reads must match the write order: title, then color, then info. Each value may come back
         * null because writeString accepts null.
         */
        override fun createFromParcel(parcel: Parcel) = MembershipFields(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<MembershipFields?> = arrayOfNulls(size)
    }
}
