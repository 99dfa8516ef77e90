/*
 * Payment record for Gson, which reads paymentId from the JSON key objectId.
 */
package com.galsatro.app.models.data.payment

import com.google.gson.annotations.SerializedName

data class PaymentModel(
        @SerializedName("objectId")
        val paymentId: String?,
        val status: String?,
        val amount: Double = 0.0,
        val currency: String?
) {
}
