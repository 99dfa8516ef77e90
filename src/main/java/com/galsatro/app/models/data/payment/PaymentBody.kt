/*
 * Carries payment data between Android components as a Parcelable, writing and reading fields in
 * one fixed order. Nullable user details and the nullable authorize flag each get a leading
 * presence int, so the Parcel constructor must read exactly what writeToParcel writes.
 */
package com.galsatro.app.models.data.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentBody(val productId: String,
                       var redirect: String? = null,
                       val paymentType: String,
                       val layout: String?,
                       val couponId: String?,
                       val token: String,
                       val userDetails: PaymentUserDetails?,
                       var authorize: Boolean? = null) :
        Parcelable {
    /**
     * productId, paymentType and token must have been written non-null, or the !! throws. For
     * authorize, a 0 marker means null, and otherwise the next int decides: the ints 1 then 0 give
     * false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else PaymentUserDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(productId)
            writeString(redirect)
            writeString(paymentType)
            writeString(layout)
            writeString(couponId)
            writeString(token)
            if (userDetails == null)
                writeInt(0)
            else {
                writeInt(1)
                userDetails.writeToParcel(this, flags)
            }

            // Null writes a single 0; true writes 1 then 1; false writes 1 then 0.
            if (authorize == null)
                writeInt(0)
            else
                with(writeInt(1)) {
                    if (authorize == true) writeInt(1) else writeInt(0)
                }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentBody> {
        override fun createFromParcel(parcel: Parcel) = PaymentBody(parcel)

        override fun newArray(size: Int): Array<PaymentBody?> = arrayOfNulls(size)
    }
}
