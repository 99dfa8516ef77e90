/*
 * Holds a user's plan and credit usage figures and the current and next billing periods, and
 * derives display values from them. The text helpers read the credit fields to give either an
 * infinity sign for unlimited products with no shared pool, or a localized team-credit count. The
 * class is Parcelable, and the parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so adding or reordering a field means changing both together. Each nullable billing
 * period is preceded by a 0/1 presence flag.
 */
package com.galsatro.app.models.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.R
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class Stats(
        val userId: String,
        val productId: String,
        val unlimited: Boolean,
        val productIsUnlimited: Boolean,
        val availableCredits: Int,
        val creditsUser: Int,
        val billableCreditsUsed: Int,
        val sharedCreditsPerCycle: Int,
        val sharedCreditsUsed: Int,
        val reservationsLimit: Int,
        val reservationsUsed: Int,
        val billingPeriod: BillingPeriod?,
        val nextBillingPeriod: BillingPeriod?
) : Parcelable {
    /**
     * The getter ignores the stored 0f and recomputes the value on each read as a float division;
     * for example, 5 available over 20 per cycle gives 0.25.
     */
    var creditsUsedRatio = 0f
        get() {
            return availableCredits.toFloat() / sharedCreditsPerCycle
        }

    fun availableCredits(): String {
        // The infinity sign appears only when both conditions hold; an unlimited product with a
        // 10-credit pool still shows availableCredits as digits.
        return if (productIsUnlimited && sharedCreditsPerCycle == 0) {
            "\u221E"
        } else availableCredits.toString()

    }

    val isPool: Boolean
        get() = sharedCreditsPerCycle > 0

    fun totalCreditsText(context: Context): String {
        // Exactly one credit uses the singular string; 0 and larger counts go through the
        // formatted plural.
        return if (sharedCreditsPerCycle == 1) {
            context.getString(R.string.one_team_credit)
        } else {
            context.getString(R.string.x_team_credits, sharedCreditsPerCycle)
        }
    }

    fun nextBookingDate(): Date? {
        return billingPeriod?.end?.iso
    }

    /**
     * Booleans come back from ints, where nonzero means true, matching the 1/0 that writeToParcel
     * writes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcelableCreator<BillingPeriod>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<BillingPeriod>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(productId)
        parcel.writeInt(if (unlimited) 1 else 0)
        parcel.writeInt(if (productIsUnlimited) 1 else 0)
        parcel.writeInt(availableCredits)
        parcel.writeInt(creditsUser)
        parcel.writeInt(billableCreditsUsed)
        parcel.writeInt(sharedCreditsPerCycle)
        parcel.writeInt(sharedCreditsUsed)
        parcel.writeInt(reservationsLimit)
        parcel.writeInt(reservationsUsed)

        // A 0 flag tells the reader to skip the creator and use null.
        if (billingPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billingPeriod.writeToParcel(parcel, flags)
        }
        if (nextBillingPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextBillingPeriod.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stats> = object : Parcelable.Creator<Stats> {
            override fun createFromParcel(parcel: Parcel): Stats {
                return Stats(parcel)
            }

            override fun newArray(size: Int): Array<Stats?> {
                return arrayOfNulls(size)
            }
        }
    }

}
