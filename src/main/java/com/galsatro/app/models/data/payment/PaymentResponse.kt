/*
 * Carries a payment call's status plus an optional error and detail, and picks a message to show
 * when the payment fails. It is Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * and CREATOR must stay in step: each nullable part is written as an int flag (0 absent, 1
 * present) followed by its own fields.
 */
package com.galsatro.app.models.data.payment

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galsatro.app.R
import com.galsatro.app.models.data.shared.ApiError

data class PaymentResponse(
        val status: String,
        val error: ApiError?,
        val paymentResponse: PaymentResponseDetail?) : Parcelable {

    /**
     * Prefers the detail message, then the error message, then the generic failure string when a
     * context is given, and returns null otherwise; empty strings are skipped like null.
     */
    fun getErrorMessage(context: Context? = null) : String? {
        if (!TextUtils.isEmpty(paymentResponse?.message)) {
            return paymentResponse!!.message
        } else if (!TextUtils.isEmpty(error?.message)) {
            return error!!.message
        } else if (context != null) {
            return context.getString(R.string.alert_message_payment_failure)
        } else {
            return null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        // Field order here must match createFromParcel.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
        if (paymentResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentResponse.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentResponse> {
            override fun createFromParcel(parcel: Parcel): PaymentResponse {
                return PaymentResponse(parcel.readString(),
                        if (parcel.readInt() == 0) null else ApiError.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else PaymentResponseDetail.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PaymentResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
