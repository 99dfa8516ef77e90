/*
 * Holds a payer's phone number and parcels it as a single string, so it can be passed between
 * Android components.
 */
package com.galsatro.app.models.data.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentUserDetails(val phone: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The single string written here is the only value createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phone)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PaymentUserDetails> {
            override fun createFromParcel(parcel: Parcel): PaymentUserDetails {
                return PaymentUserDetails(parcel.readString())
            }

            override fun newArray(size: Int): Array<PaymentUserDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
