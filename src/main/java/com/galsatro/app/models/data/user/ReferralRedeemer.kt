/*
 * Carries an optional first and last name for a referral redeemer and writes them into an Android
 * Parcel, so the pair can be passed between components.
 */
package com.galsatro.app.models.data.user

import android.os.Parcel
import android.os.Parcelable

data class ReferralRedeemer(val firstName: String? = null,
                            val lastName: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralRedeemer> {
        override fun createFromParcel(parcel: Parcel): ReferralRedeemer {
            // Reads the two strings in the order writeToParcel wrote them; swapping either side
            // would swap first and last name.
            return ReferralRedeemer(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralRedeemer?> {
            return arrayOfNulls(size)
        }
    }
}
