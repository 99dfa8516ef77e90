/*
 * Wraps an optional message that PaymentResponse.getErrorMessage prefers over the error's message,
 * and is parcelled as that one nullable string inside PaymentResponse's parcel.
 */
package com.galsatro.app.models.data.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentResponseDetail(val message: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so a missing message survives the round trip through
        // readString.
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentResponseDetail>{
            override fun createFromParcel(parcel: Parcel): PaymentResponseDetail {
                return PaymentResponseDetail(parcel.readString())
            }

            override fun newArray(size: Int): Array<PaymentResponseDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
