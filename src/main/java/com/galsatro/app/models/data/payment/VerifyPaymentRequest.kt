package com.galsatro.app.models.data.payment

import com.google.gson.JsonObject

/**
 * The Adyen redirect details a payment is verified with; null leaves them out.
 */
data class VerifyPaymentRequest(val details: JsonObject? = null)
