/*
 * Holds four optional referral reward counts and makes them Parcelable. The counts are an amount
 * and free credits for both the redeemer and the referrer. Each value is written as a presence
 * flag followed by the value, and the Parcel constructor reads those pairs back in field order.
 */
package com.galsatro.app.models.data.user

import android.os.Parcel
import android.os.Parcelable

data class ReferralBenefits(
        val redeemerAmount: Int? = 0,
        val redeemerFreeCredits: Int? = 0,
        val referrerAmount: Int? = 0,
        val referrerFreeCredits: Int? = 0
): Parcelable {
    /**
     * For each field, a 0 flag means null and no value is read. Otherwise the next int is the
     * value, so the four pairs must stay in write order.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A redeemerAmount of 10 writes 1 and then 10, while null writes only 0. The defaults are
        // 0, not null, so a field is null only when null is passed in.
        redeemerAmount?.also{ value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: parcel.writeInt(0)

        redeemerFreeCredits?.also{value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: parcel.writeInt(0)

        referrerAmount?.also{value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: parcel.writeInt(0)

        referrerFreeCredits?.also{value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralBenefits> {
        override fun createFromParcel(parcel: Parcel): ReferralBenefits {
            return ReferralBenefits(parcel)
        }

        override fun newArray(size: Int): Array<ReferralBenefits?> {
            return arrayOfNulls(size)
        }
    }
}
