/*
 * Carries a membership action request with an optional start and end and a required product id,
 * and makes it Parcelable. writeToParcel and the Parcel constructor handle the four strings in one
 * fixed order.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable

data class MembershipActionRequestModel(
        val action: String?,
        val start: String? = null,
        val end: String? = null,
        val productId: String
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them. The !! on productId throws if the
     * parcel holds null in that slot, which a non-null productId never writes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MembershipActionRequestModel> {
        override fun createFromParcel(parcel: Parcel): MembershipActionRequestModel {
            return MembershipActionRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<MembershipActionRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
