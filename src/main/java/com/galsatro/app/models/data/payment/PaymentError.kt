/*
 * Wraps an optional error payload string so it can be passed through a Parcel. A null payload is
 * written as null and read back as null.
 */
package com.galsatro.app.models.data.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentError(val payload: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payload)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentError> {
        override fun createFromParcel(parcel: Parcel) = PaymentError(parcel)

        override fun newArray(size: Int): Array<PaymentError?> = arrayOfNulls(size)
    }
}
