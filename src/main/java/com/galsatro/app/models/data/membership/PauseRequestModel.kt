/*
 * Bundles a pause request for passing through a Parcel: an action, start and end values, and a
 * product id, written in field order.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable

data class PauseRequestModel (
    val action: String?,
    val start: String?,
    val end: String?,
    val productId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PauseRequestModel> {
        /**
         * productId is declared non-null, so its read is asserted with !!. This throws if the
         * parcel holds null at that position, for example when the read order no longer matches
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = PauseRequestModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!)

        override fun newArray(size: Int): Array<PauseRequestModel?> = arrayOfNulls(size)
        }
}
